package eu.calrenex.kmp.firestore.feedback

/**
 * Who sent a feedback message.
 *
 * Serialised as [String] ([name] for [LEARNER]/[SUPPORT]). [fromId] matches case-insensitively and
 * falls back to [DEFAULT] for unknown values.
 */
public enum class FeedbackAuthor {
    LEARNER,
    SUPPORT;

    public companion object {
        /**
         * Unknown or misspelled author values read as SUPPORT, so a bad value never throws but
         * shows as a support message.
         */
        public val DEFAULT: FeedbackAuthor = SUPPORT

        /**
         * An empty string matches no entry and yields DEFAULT.
         */
        public fun fromId(id: String): FeedbackAuthor =
            entries.firstOrNull { it.name.equals(id, ignoreCase = true) } ?: DEFAULT
    }
}
