package eu.calrenex.kmp.voiceaudio.audio.silence

/** How often a listener should be handed the level. */
public const val LEVEL_POLL_MS: Long = 250

/** How many polls in a row it takes to believe the room changed. */
private const val SPEECH_POLLS = 2
private const val QUIET_POLLS = 2

/** Turns the level readings the meter produces into decisions,
 *  only once a change has lasted for enough polls in a row. */
public class RoomListener {

    /**
     * Only one counter is ever non-zero, since each reading resets the other.
     */
    private var loudPolls = 0
    private var quietPolls = 0

    public fun hear(level: Float): Room {
        // Anything above this level counts as sound.
        val loud = level > 0.003f
        // Any single reading at or below the threshold restarts the count.
        loudPolls = if (loud) loudPolls + 1 else 0
        quietPolls = if (loud) 0 else quietPolls + 1

        // At most one of the counters can reach two. With a poll every 250 ms, about half a second
        // of steady sound or quiet is needed to change the answer.
        return when {
            loudPolls >= SPEECH_POLLS -> Room.SOUNDING
            quietPolls >= QUIET_POLLS -> Room.QUIET
            else -> Room.BETWEEN
        }
    }
}
