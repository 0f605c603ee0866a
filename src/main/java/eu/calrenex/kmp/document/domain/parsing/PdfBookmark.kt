package eu.calrenex.kmp.document.domain.parsing

/**
 * One PDF outline entry, in the shape the domain cares about: a title, an indent level, and the
 * zero-based page it jumps to. [pageIndex] is null for a bookmark that doesn't resolve to a page.
 */
data class PdfBookmark(
    val title: String,
    val level: Int,
    val pageIndex: Int?,
)
