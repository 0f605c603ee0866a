package eu.calrenex.kmp.writing

/**
 * Objective counts over what the user wrote.
 */
data class WritingTextStats(
    val wordCount: Int,
    val sentences: List<String>,
    val uncapitalisedSentences: List<String>,
    val doubledWords: List<String>,
    val endsWithoutPunctuation: Boolean,
    val usesConnectors: Boolean,
    val repeatedWords: List<String>,
    val repeatsSentenceOpening: Boolean,
) {
    /**
     * Integer division truncates: 23 words over 4 sentences gives 5, and no sentences gives 0.
     */
    val averageSentenceLength: Int
        get() = if (sentences.isEmpty()) 0 else wordCount / sentences.size
}
