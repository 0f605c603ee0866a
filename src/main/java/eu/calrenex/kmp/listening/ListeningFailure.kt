/*
 * Joins video and transcription failures into one sealed type so callers handle a single failure
 * type.
 */
package eu.calrenex.kmp.listening

import eu.calrenex.kmp.video.VideoFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import eu.calrenex.kmp.video.readableMessage
import eu.calrenex.kmp.voiceaudio.transcription.readableMessage

sealed interface ListeningFailure {
    data class Video(val failure: VideoFailure) : ListeningFailure

    data class Transcription(val failure: TranscriptionFailure) : ListeningFailure
}

/**
 * The exhaustive when passes each case to its own layer's readableMessage, so a new variant needs
 * a new branch here.
 */
fun ListeningFailure.readableMessage(): String =
    when (this) {
        is ListeningFailure.Video -> failure.readableMessage()
        is ListeningFailure.Transcription -> failure.readableMessage()
    }
