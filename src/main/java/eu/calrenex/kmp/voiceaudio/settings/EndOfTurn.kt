package eu.calrenex.kmp.voiceaudio.settings

/**
 * How much quiet is allowed before a person's turn is treated as
 * finished.
 */
public enum class EndOfTurn(
    /** The silence that ends a turn, in milliseconds. */
    public val silenceMs: Long,
) {
    QUICK(2_000L),
    NATURAL(3_000L),
    STEADY(5_000L),
    PATIENT(8_000L),
    LONGEST(12_000L),
    /**
     * Stops run from shortest to longest.
     */
    ;

    public companion object {
        /** The level used until the person chooses one. */
        public val DEFAULT: EndOfTurn = NATURAL

        /** The level a saved number means, or null when it isn't
         *  one of the stops the controls offer. */
        public fun fromSilenceMs(millis: Long?): EndOfTurn? = EndOfTurn.entries.firstOrNull { it.silenceMs == millis }
    }
}
