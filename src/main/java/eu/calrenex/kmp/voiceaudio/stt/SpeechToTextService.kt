package eu.calrenex.kmp.voiceaudio.stt

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Device speech-to-text — the producer behind the mic you tap to feed the
 * translation box instead of typing.
 *
 * The contract is the part every engine shares — listen, watch [state], stop and
 * be given the transcript.
 */
public interface SpeechToTextService {
    /** Where the recorder is in its cycle. */
    public val state: StateFlow<ListeningState>

    /**
     * Microphone loudness while [state] is [ListeningState.Listening], roughly
     * `0f..1f` — the VU meter next to the record control. Zero otherwise.
     */
    public val level: StateFlow<Float>

    /** Whether speech recognition exists to be used at all on this device. */
    public fun isAvailable(): Boolean

    /** Starts listening. No-op unless [state] is [ListeningState.Idle]. */
    public suspend fun startListening()

    /**
     * Stops listening and completes with the final transcript (possibly blank),
     * moving [state] back to [ListeningState.Idle] — or to [ListeningState.Failed].
     */
    public suspend fun stopListening(): String

    /**
     * Drop any lingering [ListeningState.Failed] back to [ListeningState.Idle]
     * (dismissing the dialog) — a no-op in any other state, so the cancel buttons
     * are always safe to wire to it.
     */
    public fun forgetFailure()

    /**
     * What the engine is hearing right now, even before anyone has asked it to stop.
     *
     * A plain `Flow`, not a [kotlinx.coroutines.flow.StateFlow]: a partial is a
     * moment, not a value to hold on to. Implementations that cannot see ahead
     * of their backend return `emptyFlow()`.
     */
    public fun transcribedSoFar(): Flow<String> = emptyFlow()

    /*
     * Hard stop — drop the utterance, deliver nothing.
     */
    public suspend fun cancelListening() {
        // The default stops normally and discards the returned transcript, so state still ends at
        // Idle or Failed just as after stopListening.
        stopListening()
    }
}
