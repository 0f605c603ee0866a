/*
 * Loads PDF bytes with PDFBox on the IO dispatcher and turns them into an ExtractedPdf that holds
 * the text of each page and a flattened list of outline bookmarks. Any exception while loading or
 * reading is caught and reported as Failed(Unreadable). The document is closed by use once both
 * lists are built, so the result holds no reference to it. readBookmarks starts a depth-first walk
 * that collectBookmarks continues recursively, appending to one shared list, so bookmarks come out
 * in outline preorder.
 */
package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.ExtractedPdf
import eu.calrenex.kmp.document.domain.parsing.ExtractionFailure
import eu.calrenex.kmp.document.domain.parsing.ExtractionOutcome
import eu.calrenex.kmp.document.domain.parsing.PdfBookmark
import eu.calrenex.kmp.document.domain.parsing.PdfTextExtractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode
import org.koin.core.annotation.Single

/**
 * Levels 0, 1 and 2 are collected, and children of a level-2 bookmark are skipped.
 */
private const val MAX_OUTLINE_DEPTH = 3

/**
 * Koin provides one shared instance wherever a PdfTextExtractor is requested.
 */
@Single(binds = [PdfTextExtractor::class])
class JvmPdfTextExtractor : PdfTextExtractor {

    override suspend fun extract(bytes: ByteArray): ExtractionOutcome<ExtractedPdf> =
        withContext(Dispatchers.IO) {
            // A broken or encrypted file ends here as null through getOrNull, which the chain
            // below maps to Unreadable.
            runCatching {
                Loader.loadPDF(bytes).use { document ->
                    ExtractedPdf(readPages(document), readBookmarks(document))
                }
            }.getOrNull()
                ?.let { ExtractionOutcome.Extracted(it) }
                ?: ExtractionOutcome.Failed(ExtractionFailure.Unreadable)
        }

    // One text entry per page, in page order.
    private fun readPages(document: PDDocument): List<String> {
        val stripper = ArtyPdfTextStripper()
        stripper.sortByPosition = true
        // PDFBox page numbers are one-based and inclusive, so setting start and end to 3 strips
        // only page 3. A document with zero pages yields an empty list.
        return (1..document.numberOfPages).map { page ->
            stripper.startPage = page
            stripper.endPage = page
            stripper.getText(document)
        }
    }

    private fun readBookmarks(document: PDDocument): List<PdfBookmark> {
        // A missing catalog or outline means the PDF has no bookmarks, which is not a failure.
        val outline = document.documentCatalog?.documentOutline ?: return emptyList()
        val into = mutableListOf<PdfBookmark>()
        collectBookmarks(outline, document, level = 0, into)
        return into
    }

    // A bookmark whose destination can't be resolved is kept without a page index.
    private fun collectBookmarks(
        node: PDOutlineNode, document: PDDocument, level: Int, into: MutableList<PdfBookmark>,
    ) {
        if (level >= MAX_OUTLINE_DEPTH) return
        var child = node.firstChild
        while (child != null) {
            val item = child
            // Lookup errors are treated like a missing destination.
            val page = runCatching { item.findDestinationPage(document) }.getOrNull()
            // indexOf gives a zero-based position in the page tree, and the -1 it returns for a
            // page outside the tree becomes null.
            into.add(
                PdfBookmark(
                    title = item.title.orEmpty(),
                    level = level,
                    pageIndex = page?.let { document.pages.indexOf(it) }?.takeIf { it >= 0 },
                )
            )
            // Descending before moving to the sibling keeps each parent directly ahead of its
            // children in the list.
            collectBookmarks(item, document, level + 1, into)
            child = item.nextSibling
        }
    }
}
