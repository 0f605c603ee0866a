package eu.calrenex.kmp.dictionary.data

/**
 * The peer translation learn mode needs from a lookup, independent of which [WordSource] produced
 * it: the normalized [translation], its [partOfSpeech], and its [article].
 */
data class SourceEntry(
    val translation: String,
    val partOfSpeech: String? = null,
    val article: String = "",
)
