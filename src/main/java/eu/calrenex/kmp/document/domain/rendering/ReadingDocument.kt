package eu.calrenex.kmp.document.domain.rendering

/**
 * Reading document: paragraph blocks with an outline resolved to block positions.
 */
data class ReadingDocument(
    val blocks: List<ReadingBlock> = emptyList(),
    val outline: List<ReadingOutlineEntry> = emptyList(),
)
