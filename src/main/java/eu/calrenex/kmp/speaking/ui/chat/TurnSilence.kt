package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.voiceaudio.audio.silence.Room

/**
 * How long the turn has been silent, and whether speech was heard at all.
 *
 * Sound restarts the silence clock; the silence it interrupts is shelved in
 * the [TurnDraft] once speech has been heard.
 */
internal class TurnSilence {
    /** Speech has been heard in this turn. */
    var heardSpeech = false
        private set

    /** The time this turn has been silent. */
    var silentForMs = 0L
        private set

    /** A moment of the room has been measured. */
    fun heard(room: Room, draft: TurnDraft) {
        when (room) {
            Room.SOUNDING -> {
                // Silence before the first speech is not shelved.
                val shelvedFor = if (heardSpeech) silentForMs else 0L
                silentForMs = draft.heardSound(shelvedFor)
                heardSpeech = true
            }
            // Each quiet reading adds 250 ms, matching one poll.
            Room.QUIET -> silentForMs += 250L
            // A reading between quiet and sound neither grows nor restarts the clock.
            Room.BETWEEN -> Unit
        }
    }

    /** Marks speech as heard once [draft] contains any words. */
    fun sawWordsIn(draft: String?) {
        // A transcription with words counts as speech even when no reading was loud enough.
        if (!heardSpeech && wordsIn(draft) > 0) heardSpeech = true
    }

    /** Sets the silence clock to what [TurnDraft.settle] returned. */
    fun settledTo(value: Long) {
        silentForMs = value
    }
}
