/*
 * Returns the Transcribed value, or null when the result is Failed.
 */
@file:JvmName("TranscriptionResultKt")

package eu.calrenex.kmp.voiceaudio.transcription

fun <T> TranscriptionResult<T>.transcriptOrNull(): T? =
    (this as? TranscriptionResult.Transcribed)?.value
