package eu.calrenex.kmp.voiceaudio.stt

import eu.calrenex.kmp.voiceaudio.audio.silence.RoomListener
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import org.koin.core.annotation.Factory

/**
 * Conducts one trial of recognition — the live phrase-capture: open the floor,
 * listen until the user has spoken and then gone quiet for the configured [EndOfTurn.silenceMs].
 *
 * This only **captures words** into a string. It is free of matching, validation and
 * application — turning the words into "a new phrase" is the caller's concern.
 */
@Factory
class RecognitionTrial(
    private val speechToText: SpeechToTextService,
) {
    /** One poll of the recogniser, as observed while we wait for the user to finish speaking. */
    data class Progress(val level: Float, val partial: String, val silentForMs: Long)

    /** True when speech-to-text is usable on this device. */
    fun isAvailable(): Boolean = speechToText.isAvailable()

    private var isFinishing = false

    /**
     * Conducts a trial under the given [endOfTurn] rules. On each poll, [onProgress] is handed the
     * current state. Returns the words spoken in the utterance, or `""` if none were captured.
     */
    suspend fun run(endOfTurn: EndOfTurn, onProgress: (Progress) -> Unit): String {
        // Cleared on each run so an earlier finishNow does not end this trial at once.
        isFinishing = false
        speechToText.startListening()
        return listenUntilQuiet(endOfTurn, onProgress)
    }

    /** Settle the trial now, from what has been transcribed so far, rather than waiting for silence. */
    fun finishNow() {
        isFinishing = true
    }

    // --- capture the utterance ------------------------------------------------------------------

    /**
     * Poll the live level on a fixed 250 ms clock until the speaker has talked and then been quiet
     * for the user's configured [endOfTurn] silence window. While the user talks, snapshot **what the
     * recogniser has already written down** so it can be handed back once the turn ends; on every
     * poll, pass the live level and partial transcript to [onProgress] so the UI can show that the
     * mic is capturing.
     */
    private suspend fun listenUntilQuiet(endOfTurn: EndOfTurn, onProgress: (Progress) -> Unit): String = coroutineScope {
        val room = RoomListener()
        val turn = Turn()
        val preview = Preview(this)
        var polls = 0L
        var level = 0f
        // Checked before each poll, so finishNow takes effect within one 250 ms tick and settles
        // from what is written so far.
        while (isActive && !isFinishing) {
            delay(250L)
            polls++
            level = speechToText.level.value
            turn.heard(room.hear(level), polls)
            if (turn.hasSpoken) preview.tick(polls)
            onProgress(Progress(level = level, partial = preview.text, silentForMs = turn.silentForMs))
            // Silence only ends the turn after speech has been heard; a quiet room before the user
            // speaks keeps listening.
            if (turn.hasSpoken && turn.silentForMs >= endOfTurn.silenceMs) break
        }
        val written = preview.settle()
        answerFrom(written, turn.spokeAt)
    }

    // --- settle --------------------------------------------------------------------------------

    /**
     * Hand back the phrase we will answer with. When the preview's read started after the user last
     * spoke, it already holds the whole utterance: the engine is cancelled and the preview wins.
     * Otherwise we stop the engine ourselves and answer with its result: a recogniser that returned
     * nothing must not throw away words the preview already has.
     */
    private suspend fun answerFrom(written: Written?, spokeAt: Long): String {
        // The preview read is stamped with the poll it was launched on; a read launched after the
        // last loud poll saw the whole utterance, so the engine's final result adds nothing and is
        // cancelled instead of stopped.
        if (written != null && written.startedAt > spokeAt) {
            speechToText.cancelListening()
            return written.text
        }
        val heard = speechToText.stopListening().trim()
        // A stopped recogniser can return blank even though a live read caught words, so the
        // latest non-blank preview is the fallback before "".
        return heard.ifEmpty { written?.text ?: "" }
    }

    /** What the recogniser has written down so far, or `""` where the engine gives no live read. */
    private suspend fun writeDownSoFar(): String = try {
        speechToText.transcribedSoFar().firstOrNull().orEmpty()
    } catch (cancelled: CancellationException) {
        // Cancellation is rethrown so the trial's scope still cancels; any other engine failure
        // only means no live read on this poll.
        throw cancelled
    } catch (_: Throwable) {
        ""
    }

    /**
     * Keeps at most one read of the recogniser in flight, so a slow engine call can never stack up
     * behind the poll clock, and holds the latest read the preview has gathered for us to fall back on.
     */
    private inner class Preview(private val scope: CoroutineScope) {
        private var pass: Deferred<Written>? = null
        private var written: Written? = null

        val text: String
            get() = written?.text.orEmpty()

        suspend fun tick(at: Long) {
            val inFlight = pass
            if (inFlight != null && inFlight.isCompleted) {
                val finished = inFlight.await()
                // A blank read never overwrites earlier words, so a momentary empty partial cannot
                // erase text already shown.
                written = finished.takeIf { it.text.isNotBlank() } ?: written
                pass = null
            }
            // A new read starts only once the previous one has been collected, keeping at most one
            // in flight however slow the engine is.
            if (pass == null) pass = scope.async { Written(writeDownSoFar(), at) }
        }

        /** Conclude the preview: wait for the read still in flight, where the engine gives us one. */
        suspend fun settle(): Written? {
            // The read still running at the end is awaited, so settling can wait on the engine's
            // slowest call.
            val last = pass?.await()
            return if (last == null || last.text.isBlank()) written else last
        }
    }
}
