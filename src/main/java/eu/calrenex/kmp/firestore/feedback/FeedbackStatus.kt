package eu.calrenex.kmp.firestore.feedback

/**
 * The conversation status.
 *
 * Serialised as [String] ([name] for [OPEN]/[ANSWERED]/[CLOSED]). [fromId] matches
 * case-insensitively and falls back to [DEFAULT] for unknown values.
 */
public enum class FeedbackStatus {
    OPEN,
    ANSWERED,
    CLOSED;

    public companion object {
        /**
         * Unknown or empty status values read as OPEN, so an unrecognised stored status shows the
         * thread as open.
         */
        public val DEFAULT: FeedbackStatus = OPEN

        /**
         * Matching ignores case, so "closed" and "CLOSED" both give CLOSED.
         */
        public fun fromId(id: String): FeedbackStatus =
            entries.firstOrNull { it.name.equals(id, ignoreCase = true) } ?: DEFAULT
    }
}
