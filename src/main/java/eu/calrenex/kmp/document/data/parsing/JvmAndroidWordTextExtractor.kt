/*
 * Reads a Word document's body from its zip bytes on the IO dispatcher and passes the XML text to
 * parseWordDocumentXml, wrapping the result as an extraction outcome.
 */
package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.ExtractedWordDocument
import eu.calrenex.kmp.document.domain.parsing.ExtractionFailure
import eu.calrenex.kmp.document.domain.parsing.ExtractionOutcome
import eu.calrenex.kmp.document.domain.parsing.WordTextExtractor
import java.io.ByteArrayInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Single

/**
 * Koin provides one shared instance wherever a WordTextExtractor is requested.
 */
@Single(binds = [WordTextExtractor::class])
class JvmAndroidWordTextExtractor : WordTextExtractor {
    override suspend fun extract(bytes: ByteArray): ExtractionOutcome<ExtractedWordDocument> =
        withContext(Dispatchers.IO) {
            runCatching {
                // Entries are scanned in archive order until word/document.xml, and readBytes then
                // reads only that entry. A missing entry or any thrown error ends as Failed with
                // Unreadable.
                ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                    generateSequence { zip.nextEntry }
                        .firstOrNull { it.name == "word/document.xml" }
                        ?.let { parseWordDocumentXml(zip.readBytes().decodeToString()) }
                }
            }.getOrNull()?.let { ExtractionOutcome.Extracted(it) } ?: ExtractionOutcome.Failed(ExtractionFailure.Unreadable)
        }
}
