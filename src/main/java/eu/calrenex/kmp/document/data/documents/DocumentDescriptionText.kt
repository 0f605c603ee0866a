package eu.calrenex.kmp.document.data.documents

import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind

/** The separator between a description's kind and its count, e.g. `pdf:2`. */
private const val SEPARATOR = ":"

/** Encodes a [DocumentDescription] to its persisted string form. */
fun DocumentDescription.toStoredText(): String =
    if (count > 0) "${kind.storedValue}$SEPARATOR$count" else kind.storedValue

/**
 * Decodes a persisted string into a [DocumentDescription], accepting both the
 * current `kind:count` form and a legacy free-text form:
 *
 * - text starting with `pdf` and ending with `scanned` — [DocumentKind.SCAN], with optional count.
 * - text starting with `pdf` / `word` — [DocumentKind.PDF] / [DocumentKind.WORD], with optional count.
 * - text starting with `pasted` — [DocumentKind.PASTED].
 * - anything else — [DocumentKind.UNKNOWN].
 */
fun storedDescription(stored: String): DocumentDescription {
    // Text without a separator is compared whole, so a bare "pdf" decodes as PDF with count 0. A
    // count that does not parse, such as "pdf:x", also falls back to 0.
    DocumentKind.entries.firstOrNull { it.storedValue == stored.substringBefore(SEPARATOR) }
        ?.let { kind -> return DocumentDescription(kind, stored.substringAfter(SEPARATOR, "").toIntOrNull() ?: 0) }
    // Legacy fallback — reached when the text does not start with a known kind.
    return legacyDescription(stored)
}

private fun legacyDescription(stored: String): DocumentDescription {
    // Only the first digit run counts: "word 12 of 30" gives 12. Digits too large for Int give 0.
    val count = LEGACY_COUNT.find(stored)?.value?.toIntOrNull() ?: 0
    return when {
        // This must precede the plain "pdf" check, or scanned legacy text would decode as PDF.
        stored.startsWith("pdf") && stored.endsWith("scanned") -> DocumentDescription(DocumentKind.SCAN, count)
        stored.startsWith("pdf") -> DocumentDescription(DocumentKind.PDF, count)
        stored.startsWith("word") -> DocumentDescription(DocumentKind.WORD, count)
        // Any digits in pasted text are dropped.
        stored.startsWith("pasted") -> DocumentDescription(DocumentKind.PASTED)
        else -> DocumentDescription(DocumentKind.UNKNOWN)
    }
}

/** Extracts the first digit run in a legacy free-text description. */
private val LEGACY_COUNT = Regex("\\d+")

/** The string persisted for each [DocumentKind]. */
private val DocumentKind.storedValue: String
    get() = when (this) {
        // These strings are persisted. Renaming one stops older stored values from decoding as
        // their kind.
        DocumentKind.PDF -> "pdf"
        DocumentKind.SCAN -> "scan"
        DocumentKind.WORD -> "word"
        DocumentKind.PASTED -> "pasted"
        DocumentKind.UNKNOWN -> "unknown"
    }
