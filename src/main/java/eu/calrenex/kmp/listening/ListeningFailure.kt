package eu.calrenex.kmp.listening

import eu.calrenex.kmp.video.VideoFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure

/**
 * Wraps failures from the video and transcription layers so callers can handle both through one
 * exhaustive `when`.
 */
sealed interface ListeningFailure {
    data class Video(val failure: VideoFailure) : ListeningFailure

    data class Transcription(val failure: TranscriptionFailure) : ListeningFailure
}
