package eu.calrenex.kmp.voiceaudio

import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.stt.ListeningState
import eu.calrenex.kmp.voiceaudio.stt.RecognitionTrial
import eu.calrenex.kmp.voiceaudio.stt.SpeechToTextService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * The end-of-turn rule the recognition test and voice chat rest on: quiet before speaking never
 * ends a turn; after speech, the turn ends once the room has stayed quiet for the chosen silence.
 */
class EndOfTurnTest {

    /** A recogniser whose microphone hears the levels the test sets. */
    private class HeardLevels : SpeechToTextService {
        /**
         * Only level matters to the trial. The other members return fixed values.
         */
        override val state: StateFlow<ListeningState> = MutableStateFlow(ListeningState())
        override val level = MutableStateFlow(0f)
        override fun isAvailable() = true
        override suspend fun startListening() = Unit
        override suspend fun stopListening() = "Guten Tag"
        override fun forgetFailure() = Unit
        override fun transcribedSoFar(): Flow<String> = flowOf("Guten Tag")
    }

    @Test
    fun `the turn ends after the chosen silence that follows speech`() = runTest {
        val microphone = HeardLevels()
        // Polls 1-6 quiet (before speaking), 7-10 speech, then quiet.
        val levels = List(6) { 0f } + List(4) { 0.1f }
        var polls = 0
        var silence = 0L
        // The callback runs once per poll. It records the last silence seen and sets the level the
        // next poll hears.
        val heard = RecognitionTrial(microphone).run(EndOfTurn.QUICK) { progress ->
            silence = progress.silentForMs
            // Past the end of the list every poll hears 0, so the room stays quiet after speech.
            microphone.level.value = levels.getOrElse(++polls) { 0f }
        }
        assertEquals("Guten Tag", heard)
        // The silence reported on the final poll equals QUICK's two seconds.
        assertEquals(2_000L, silence)
        // Speech is believed after two loud polls (8), quiet after two quiet ones (12); then
        // eight quiet polls of 250 ms make the two seconds: the turn ends on poll 19.
        assertEquals(19, polls)
        // runTest uses virtual time: 19 polls × 250 ms = 4,750 ms, with no real waiting.
        assertEquals(19 * 250L, currentTime)
    }
}
