/*
 * Turns each TranscriptionFailure into a sentence for the user. The when is an expression over a
 * sealed interface, so a new failure type won't compile until it gets a message here.
 */
@file:JvmName("TranscriptionFailureKt")

package eu.calrenex.kmp.voiceaudio.transcription

/**
 * The failure in words a person can read; [TranscriptionFailure.Upstream] carries
 * its own message through unedited.
 */
public fun TranscriptionFailure.readableMessage(): String = when (this) {
    is TranscriptionFailure.Unsupported -> when (work) {
        // Unsupported reads differently for speech and for subtitles, which is why it branches on
        // its work.
        TranscriptionWork.SPEECH -> "Transcription isn't available on this platform yet."
        TranscriptionWork.SUBTITLES -> "Subtitles can only be made on the desktop app."
    }

    TranscriptionFailure.ModelUnavailable ->
        "Couldn't download the speech model. Check your connection and try again."

    TranscriptionFailure.AudioUnreadable ->
        "Couldn't read this video's audio. The video may be unavailable, or this machine's audio decoder may not be working."

    TranscriptionFailure.DecoderUnavailable ->
        "No audio decoder available. This machine has neither ffmpeg nor GStreamer's gst-launch-1.0, and the one Arty fetches for itself couldn't be downloaded — check the connection and try again."

    is TranscriptionFailure.Upstream -> message
}
