package eu.calrenex.kmp.document.domain.parsing

/**
 * One entry of a document's section outline: a [title] at a nesting [level], the offset in the
 * document's flattened text where it [charOffset] starts, and the source [pageNumber] when known.
 */
data class DocumentOutlineEntry(
    val title: String,
    val level: Int,
    val charOffset: Int,
    val pageNumber: Int?,
)
