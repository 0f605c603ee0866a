package eu.calrenex.kmp.settings.domain.language

/**
 * Where on the Common European Framework (CEFR) scale the learner puts themselves for
 * [LearningSettings.target].
 *
 * Looked up by id for the same reason [Language] is.
 *
 * @property blurb One line describing what the level means to a learner.
 */
public enum class LanguageLevel(
    public val id: String,
    public val code: String,
    public val blurb: String,
) {
    /**
     * Declared from lowest to highest, so ordinal and entries order follow the CEFR scale, e.g. A1
     * < B2 compares true.
     */
    A1(id = "a1", code = "A1", blurb = "Just starting — greetings, names, a handful of words."),
    A2(id = "a2", code = "A2", blurb = "Everyday phrases: shopping, directions, where you're from."),
    B1(id = "b1", code = "B1", blurb = "You can hold a simple conversation and read short texts."),
    B2(id = "b2", code = "B2", blurb = "Comfortable with most conversations and longer articles."),
    C1(id = "c1", code = "C1", blurb = "Fluent enough for nuance, idiom, and the odd bad joke."),
    C2(id = "c2", code = "C2", blurb = "Near-native — you're here for polish, not for the basics."),
    ;

    /**
     * The lookup is an exact match, so "A1" (the code) finds nothing and returns null; only the
     * lowercase id "a1" resolves.
     */
    public companion object {
        /** The level a fresh [LearningSettings] starts at. */
        public val DEFAULT: LanguageLevel = A1

        /**
         * `null` rather than [DEFAULT] when no level has that id, so the caller decides what to do
         * with an unknown id.
         */
        public fun fromId(id: String): LanguageLevel? = entries.firstOrNull { it.id == id }
    }
}
