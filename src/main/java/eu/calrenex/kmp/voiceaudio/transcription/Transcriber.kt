package eu.calrenex.kmp.voiceaudio.transcription

import kotlinx.coroutines.flow.StateFlow

/**
 * Words out of an utterance of audio, handed over as WAV.
 */
public interface Transcriber {
    /**
     * What the recogniser is doing while a transcript is on the way.
     *
     * [progress] is `0f..1f` only where the engine can see that far.
     */
    public val preparation: StateFlow<TranscriberPreparation>

    /**
     * Transcribe one complete utterance. Returns the text, or a [TranscriptionFailure].
     */
    public suspend fun transcribe(wav: ByteArray): TranscriptionResult<String>
}
