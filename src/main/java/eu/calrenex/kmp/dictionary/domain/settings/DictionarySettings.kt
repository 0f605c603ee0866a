package eu.calrenex.kmp.dictionary.domain.settings

/**
 * Snapshot of every lookup-related setting, surfaced together so the single
 * Settings page can render them as one cohesive panel.
 */
data class DictionarySettings(
    /** The default source for dictionary-role lookups. */
    val dictionary: DictionarySource = DictionarySource.FREE_DICTIONARY_API,
    /**
     * The fallback translator source, defaulting to [DictionarySource.MY_MEMORY].
     * Null disables the fallback.
     */
    val translator: DictionarySource? = DictionarySource.MY_MEMORY,
    /** Whether word details (e.g. German Wiktionary) may be fetched at all. */
    val wordDetails: Boolean = true,
) {
    /**
     * One-line summary for the Settings page, e.g.
     * `Free Dictionary API (freedictionaryapi.com) · falls back to MyMemory (mymemory.translated.net)`
     * or `Local (offline usage) · no fallback`. [tutorModelName] renders
     * [DictionarySource.TUTOR_MODEL] as the configured model.
     */
    fun summary(tutorModelName: String?): String {
        // A null tutorModelName leaves every name at its default, so TUTOR_MODEL then reads
        // "Configured LLM".
        val dictionaryName = dictionary.nameFor(tutorModelName)
        // A null translator yields " · no fallback", so the summary always carries exactly one
        // fallback clause after the dictionary name.
        val fallback = translator?.let { " · falls back to ${it.nameFor(tutorModelName)}" } ?: " · no fallback"
        return "$dictionaryName$fallback"
    }
}
