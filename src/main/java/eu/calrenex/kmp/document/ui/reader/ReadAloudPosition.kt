package eu.calrenex.kmp.document.ui.reader

/**
 * Where the read-aloud cursor is: a block plus the sentence range currently being spoken within
 * it.
 */
data class ReadAloudPosition(
    val blockIndex: Int,
    val sentenceRange: IntRange,
)
