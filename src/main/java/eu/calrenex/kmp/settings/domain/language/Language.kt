package eu.calrenex.kmp.settings.domain.language

/**
 * A language that can be either end of language learning: the one being taught, or the one it
 * is explained in.
 *
 * Looked up by [id] because a stable id, unlike a name, survives a rename.
 */
public enum class Language(
    public val id: String,
    /** ISO 639-1 code. */
    public val code: String,
    /** The name of the language, in English. */
    public val englishName: String,
    /** The name of the language, in the language itself. */
    public val nativeName: String,
) {
    /**
     * Ids must stay unique and unchanged once stored, because fromId matches them exactly and
     * case-sensitively.
     */
    ENGLISH(id = "english", code = "en", englishName = "English", nativeName = "English"),
    GERMAN(id = "german", code = "de", englishName = "German", nativeName = "Deutsch"),
    SPANISH(id = "spanish", code = "es", englishName = "Spanish", nativeName = "Español"),
    ;

    /**
     * With fewer than two entries no valid LearningSettings could exist, since target and source
     * must differ.
     */
    public companion object {
        /**
         * Resolves an id back to a [Language]. `null` rather than a fallback when no entry has
         * that id, so the caller decides what to do with an unknown id.
         */
        public fun fromId(id: String): Language? = entries.firstOrNull { it.id == id }
    }
}
