package eu.calrenex.kmp.dictionary.domain.settings

/**
 * Which group a source belongs to on the single Settings page.
 */
enum class DictionarySourceRole {
    /** Dictionary sources: Local (offline usage), Free Dictionary API. */
    DICTIONARY,
    /** Passage-translator sources: MyMemory, configured LLM. */
    TRANSLATOR,
    /** Word-detail sources: Wiktionary. */
    WORD_DETAILS,
}
