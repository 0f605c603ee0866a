/*
 * Describes one native archive to fetch: its URL, the entry prefix inside it and its expected
 * SHA-256.
 */
package eu.calrenex.kmp.document.data.parsing

internal data class TesseractArchive(
    val url: String, val entryPrefix: String, val sha256: String,
)
