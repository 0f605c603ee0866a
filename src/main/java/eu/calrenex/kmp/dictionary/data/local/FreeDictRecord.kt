package eu.calrenex.kmp.dictionary.data.local

/**
 * A single dictionary entry read from FreeDict data.
 */
internal data class FreeDictRecord(
    val word: String,
    val partOfSpeech: String,
    val article: String,
    val translation: String,
)
