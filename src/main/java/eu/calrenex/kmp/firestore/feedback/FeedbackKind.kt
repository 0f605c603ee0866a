package eu.calrenex.kmp.firestore.feedback

/**
 * The feedback kind.
 *
 * Serialised as [String] ([name] for [PROBLEM]/[IDEA]/[QUESTION]). [fromId] matches
 * case-insensitively and falls back to [DEFAULT] for unknown values.
 */
public enum class FeedbackKind {
    PROBLEM,
    IDEA,
    QUESTION;

    public companion object {
        /**
         * Unknown or empty kind values read as PROBLEM, so parsing a stored kind never throws.
         */
        public val DEFAULT: FeedbackKind = PROBLEM

        /**
         * Matching ignores case, so "idea" and "IDEA" both give IDEA.
         */
        public fun fromId(id: String): FeedbackKind =
            entries.firstOrNull { it.name.equals(id, ignoreCase = true) } ?: DEFAULT
    }
}
