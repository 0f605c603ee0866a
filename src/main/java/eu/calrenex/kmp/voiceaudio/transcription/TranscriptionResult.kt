/*
 * Models a transcription outcome as either a produced value of type T or a Failed wrapper carrying
 * a TranscriptionFailure.
 */
package eu.calrenex.kmp.voiceaudio.transcription

sealed interface TranscriptionResult<out T> {
    data class Transcribed<T>(val value: T) : TranscriptionResult<T>
    data class Failed(val failure: TranscriptionFailure) : TranscriptionResult<Nothing>
}
