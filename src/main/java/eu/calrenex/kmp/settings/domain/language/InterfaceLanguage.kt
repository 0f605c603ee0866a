package eu.calrenex.kmp.settings.domain.language

/**
 * A language the app itself can be shown in: the labels on buttons, screen titles and
 * messages, rather than the languages it is teaching.
 *
 * Kept separate from [Language], which lists the languages a learner can be taught.
 * The [id] is the stable key used to look an entry up again.
 */
public enum class InterfaceLanguage(
    public val id: String,
    /** BCP-47 language tag. */
    public val tag: String,
    /** The name of the language, in English. */
    public val englishName: String,
    /** The name of the language, in the language itself. */
    public val nativeName: String,
) {
    /**
     * Each id must be unique across entries, since fromId returns the first match and a duplicate
     * would never be found.
     */
    ENGLISH(id = "english", tag = "en", englishName = "English", nativeName = "English"),
    GERMAN(id = "german", tag = "de", englishName = "German", nativeName = "Deutsch"),
    ;

    public companion object {
        /** The default interface language, and the fallback for an unrecognised id. */
        public val DEFAULT: InterfaceLanguage = ENGLISH

        /**
         * An unknown or empty id falls back to ENGLISH rather than failing, e.g. fromId("french")
         * gives ENGLISH.
         */
        public fun fromId(id: String): InterfaceLanguage =
            entries.firstOrNull { it.id == id } ?: DEFAULT
    }
}
