package eu.calrenex.kmp.listening

import eu.calrenex.kmp.video.readableMessage
import eu.calrenex.kmp.voiceaudio.transcription.readableMessage

/**
 * Maps each failure to user-facing text by delegating to the readable message of the wrapped video
 * or transcription failure.
 */
fun ListeningFailure.readableMessage(): String =
    when (this) {
        is ListeningFailure.Video -> failure.readableMessage()
        is ListeningFailure.Transcription -> failure.readableMessage()
    }
