package eu.calrenex.kmp.speaking.ui.chat.components

/**
 * Who has the turn, and what to make of it, worked out once from the live
 * voice state.
 *
 * It drives the icon, the [descriptionOf] text, whether a press does anything,
 * and the pulse level.
 */
internal enum class VoiceTurn {
    /** The tutor is speaking. */
    TUTOR,

    /** The tutor is thinking of a reply. */
    THINKING,

    /** The learner is mid-turn: the microphone is open and catching their voice. */
    LEARNER_TALKING,

    /** The microphone is open and still waiting for speech. */
    LEARNER_WAITING,

    /** Nothing has been heard yet in this turn: a recovery line rather than
     * the quiet [LEARNER_WAITING] hint. */
    LEARNER_SILENT,

    /** The last turn ended without a usable utterance. */
    NOTHING_HEARD,

    /** Idle and ready for a turn. */
    READY,

    /** The microphone is transcribing a just-submitted turn. */
    WRITING,

    /** There is no microphone access, or the session has paused: nothing to act on. */
    OFF,
}
