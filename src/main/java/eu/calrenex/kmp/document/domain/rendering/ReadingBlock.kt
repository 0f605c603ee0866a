package eu.calrenex.kmp.document.domain.rendering

/**
 * A paragraph block of a [ReadingDocument].
 */
data class ReadingBlock(
    /** Position in the block list. */
    val index: Int,
    /** Where this block begins in the document's plain text. */
    val charOffset: Int,
    val text: String,
    /** Set on the first block of a page (1-based); null on the rest. */
    val startsPage: Int? = null,
    /** Set when the block is a whole page shown as an image: the page's index. */
    val pageImageIndex: Int? = null,
)
