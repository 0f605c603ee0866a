/*
 * Turns an imported file's name and bytes into a DocumentImportResult without keeping any state
 * between calls. parseDocument picks the format from the file name and hands the bytes to parsePdf
 * or parseWord. Each of those runs its extractor and sends a failed outcome through
 * toImportResult. A PDF whose assembled text is blank goes to scanned, which stores the bytes with
 * the scan repository. Every other extracted document passes through finish, which builds the
 * ParsedDocument titled from the file name.
 */
package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentFormat
import eu.calrenex.kmp.document.domain.parsing.DocumentImportResult
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.domain.parsing.DocumentOutlineEntry
import eu.calrenex.kmp.document.domain.parsing.DocumentRepository
import eu.calrenex.kmp.document.domain.parsing.DocumentScanRepository
import eu.calrenex.kmp.document.domain.parsing.ExtractedPdf
import eu.calrenex.kmp.document.domain.parsing.ExtractionFailure
import eu.calrenex.kmp.document.domain.parsing.ExtractionOutcome
import eu.calrenex.kmp.document.domain.parsing.ParsedDocument
import eu.calrenex.kmp.document.domain.parsing.PdfTextExtractor
import eu.calrenex.kmp.document.domain.parsing.WordTextExtractor
import org.koin.core.annotation.Single

/**
 * The [DocumentRepository]: dispatches on the file name's format, extracts and
 * assembles the text, and builds the [DocumentImportResult].
 *
 * Steps:
 * 1. format from the file name; unknown → [DocumentImportResult.UnsupportedFormat];
 * 2. extract with the format's extractor; a failure maps to an import result;
 * 3. assemble the text; a PDF also records each page's start offset;
 * 4. a PDF with no text is kept as a scan via [DocumentScanRepository];
 * 5. title from the file name, description from the format + count; no text →
 *    [DocumentImportResult.NoText].
 */
@Single(binds = [DocumentRepository::class])
class DefaultDocumentRepository(
    private val pdfTextExtractor: PdfTextExtractor,
    private val wordTextExtractor: WordTextExtractor,
    private val scans: DocumentScanRepository,
) : DocumentRepository {

    /**
     * The when has no else branch, so a new DocumentFormat entry will not compile until it gets a
     * branch here.
     */
    override suspend fun parseDocument(fileName: String, bytes: ByteArray): DocumentImportResult =
        when (DocumentFormat.ofFileName(fileName)) {
            null -> DocumentImportResult.UnsupportedFormat
            DocumentFormat.PDF -> parsePdf(fileName, bytes)
            DocumentFormat.WORD -> parseWord(fileName, bytes)
        }

    private suspend fun parsePdf(fileName: String, bytes: ByteArray): DocumentImportResult =
        when (val outcome = pdfTextExtractor.extract(bytes)) {
            is ExtractionOutcome.Failed -> outcome.failure.toImportResult()

            is ExtractionOutcome.Extracted -> {
                val document = outcome.value
                // Assembly runs before the blank check because a PDF's text is only known after
                // its pages are joined; the page offsets it records are reused for both the
                // outline and the result.
                val assembled = assemble(document)
                // Whitespace-only text counts as blank too, so a PDF whose pages yield only spaces
                // or newlines is stored as a scan and never reaches finish's own blank check.
                if (assembled.text.isBlank()) {
                    // No text layer: keep the PDF as a scan.
                    scanned(fileName, bytes, document)
                } else {
                    // The description count and pageCount both come from document.pages.size, so a
                    // 12-page PDF reports 12 in both.
                    finish(
                        format = DocumentFormat.PDF,
                        text = assembled.text,
                        fileName = fileName,
                        description = DocumentDescription(DocumentKind.PDF, document.pages.size),
                        outline = pdfOutline(document, assembled.pageOffsets),
                        pageCount = document.pages.size,
                        pageOffsets = assembled.pageOffsets,
                    )
                }
            }
        }

    /**
     * Keeps the bytes with [DocumentScanRepository] and returns the document
     * with empty text and the kept scan's id. Null from the repository →
     * [DocumentImportResult.NoText].
     */
    private suspend fun scanned(
        fileName: String,
        bytes: ByteArray,
        document: ExtractedPdf,
    ): DocumentImportResult {
        // The elvis return stops here when the repository keeps nothing, so no Success is built
        // without a scan id.
        val scanId = scans.keep(bytes) ?: return DocumentImportResult.NoText(DocumentFormat.PDF)
        // This result is built directly rather than through finish, because finish would turn the
        // empty text into NoText.
        return DocumentImportResult.Success(
            ParsedDocument(
                title = documentTitleFrom(fileName),
                description = DocumentDescription(DocumentKind.SCAN, document.pages.size),
                text = "",
                outline = scanOutline(document, document.pages.size),
                pageCount = document.pages.size,
                scanFileName = scanId,
            ),
        )
    }

    private suspend fun parseWord(fileName: String, bytes: ByteArray): DocumentImportResult =
        when (val outcome = wordTextExtractor.extract(bytes)) {
            is ExtractionOutcome.Failed -> outcome.failure.toImportResult()

            is ExtractionOutcome.Extracted -> {
                // The description counts non-blank extracted paragraphs, not assembled lines: 5
                // paragraphs with 2 blank gives 3.
                val assembled = assembleWord(outcome.value)
                // A Word document reports pageCount 0 and takes finish's empty pageOffsets
                // default.
                finish(
                    format = DocumentFormat.WORD,
                    text = assembled.text,
                    fileName = fileName,
                    description = DocumentDescription(DocumentKind.WORD, outcome.value.paragraphs.count { it.text.isNotBlank() }),
                    outline = assembled.outline,
                    pageCount = 0,
                )
            }
        }

    private fun finish(
        format: DocumentFormat,
        text: String,
        fileName: String,
        description: DocumentDescription,
        outline: List<DocumentOutlineEntry>,
        pageCount: Int,
        pageOffsets: List<Int> = emptyList(),
    ): DocumentImportResult = when {
        // Blank text yields NoText tagged with the format, so the caller can tell an empty Word
        // file from an empty PDF.
        text.isBlank() -> DocumentImportResult.NoText(format)
        else -> DocumentImportResult.Success(
            ParsedDocument(
                title = documentTitleFrom(fileName),
                description = description,
                text = text,
                outline = outline,
                pageCount = pageCount,
                pageOffsets = pageOffsets,
            ),
        )
    }
}

/**
 * The when covers each ExtractionFailure constant with no else, so a new failure kind must be
 * mapped here.
 */
private fun ExtractionFailure.toImportResult(): DocumentImportResult = when (this) {
    // An extractor rejecting the content gives the same result as an unrecognised file name.
    ExtractionFailure.Unsupported -> DocumentImportResult.UnsupportedFormat
    ExtractionFailure.Unreadable -> DocumentImportResult.Unreadable
}
