/*
 * Defines the closed set of listening failures, so a `when` over them can be exhaustive without an
 * `else` branch.
 */
package eu.calrenex.kmp.voiceaudio.stt

import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure

sealed interface ListeningFailure {
    data object NoMicrophone : ListeningFailure

    data object RecordingFailed : ListeningFailure

    data object NothingHeard : ListeningFailure

    /**
     * Keeps the transcription-level cause available to callers.
     */
    data class Transcription(val failure: TranscriptionFailure) : ListeningFailure
}
