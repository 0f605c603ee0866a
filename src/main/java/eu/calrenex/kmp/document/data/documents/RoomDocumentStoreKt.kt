package eu.calrenex.kmp.document.data.documents

import eu.calrenex.kmp.document.domain.parsing.ParsedDocument
import kotlinx.serialization.json.Json

// Number of documents kept; older ones are trimmed.
internal const val KEPT_DOCUMENTS = 20
/**
 * Page offsets are stored as one joined string, so the separator must never appear inside a
 * number.
 */
internal const val OFFSET_SEPARATOR = ","

/**
 * Unknown keys are ignored so outline JSON written with extra fields still decodes.
 */
internal val json = Json { ignoreUnknownKeys = true }

/**
 * Keys a document by title plus text length and an FNV-1a 64-bit hash of the text. A scanned
 * document is keyed by its title and [scan file][ParsedDocument.scanFileName] instead.
 */
internal fun documentIdOf(document: ParsedDocument): String =
    document.scanFileName
        ?.let { "${document.title}#scan#$it" }
        ?: "${document.title}#${document.text.length}#${fnv1a(document.text)}"

private fun fnv1a(text: String): String {
    // Standard FNV-1a 64-bit offset basis written as a signed Long; the multiply then wraps modulo
    // 2^64.
    var hash = -0x340d631b7bdddcdbL
    for (ch in text) {
        hash = hash xor ch.code.toLong()
        hash *= 0x100000001b3L
    }
    // Reading the bits as unsigned keeps the hex free of a minus sign.
    return hash.toULong().toString(16)
}
