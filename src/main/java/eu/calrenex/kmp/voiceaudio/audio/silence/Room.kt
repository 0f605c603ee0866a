package eu.calrenex.kmp.voiceaudio.audio.silence

/** What a reading of the room says about it, after the listener has
 *  waited out the jitter at each end of a noise. */
public enum class Room {
    SOUNDING,
    QUIET,
    /**
     * The listener never returns this twice running for long: two polls settle it.
     */
    BETWEEN, // heard, but not yet enough to leave the last answer
}
