package eu.calrenex.kmp.document.domain.rendering

/**
 * One entry of a document's outline. [title] is the label shown for it, [level] its nesting depth,
 * [blockIndex] the reading block it points at, and [pageNumber] the page it falls on, or null when
 * no page is known.
 */
data class ReadingOutlineEntry(
    val title: String,
    val level: Int,
    val blockIndex: Int,
    val pageNumber: Int?,
)
