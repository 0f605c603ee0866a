package eu.calrenex.kmp.dictionary.domain.settings

/**
 * A lookup backend the single Settings page lets the user choose.
 *
 * Sources are grouped by [role].
 */
enum class DictionarySource(
    val id: String,
    val role: DictionarySourceRole,
    /** Default display name; [TUTOR_MODEL] substitutes the configured model (see [nameFor]). */
    val displayName: String,
) {
    LOCAL("local", DictionarySourceRole.DICTIONARY, "Local (offline usage)"),
    FREE_DICTIONARY_API(
        "freedictionaryapi",
        DictionarySourceRole.DICTIONARY,
        "Free Dictionary API (freedictionaryapi.com)",
    ),
    MY_MEMORY("mymemory", DictionarySourceRole.TRANSLATOR, "MyMemory (mymemory.translated.net)"),
    TUTOR_MODEL("tutor", DictionarySourceRole.TRANSLATOR, "Configured LLM"),
    GERMAN_WIKTIONARY("german-wiktionary", DictionarySourceRole.WORD_DETAILS, "Wiktionary"),
    ;

    /**
     * The name to show in the UI. [TUTOR_MODEL] shows the actual configured
     * model whenever a model is configured, so the label names the backend.
     */
    fun nameFor(tutorModelName: String?): String {
        // Only TUTOR_MODEL consults tutorModelName; every other source ignores it, and a null
        // model name falls back to displayName.
        return if (this == TUTOR_MODEL) tutorModelName ?: displayName else displayName
    }

    companion object {
        /**
         * Returns null for an unknown id, so ids must stay unique and unchanged once persisted;
         * with duplicates the first declared entry would win.
         */
        fun fromId(id: String): DictionarySource? = entries.firstOrNull { it.id == id }
    }
}
