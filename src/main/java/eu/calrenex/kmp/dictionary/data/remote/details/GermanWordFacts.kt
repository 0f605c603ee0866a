package eu.calrenex.kmp.dictionary.data.remote.details

/**
 * The extra facts a German headword's deep detail adds. Everything defaults
 * to empty, because all of it is best-effort.
 */
data class GermanWordFacts(
    val forms: List<String> = emptyList(),
    val article: String = "",
    val preposition: String = "",
    val partOfSpeech: String = "",
    val synonyms: List<String> = emptyList(),
    val antonyms: List<String> = emptyList(),
)
