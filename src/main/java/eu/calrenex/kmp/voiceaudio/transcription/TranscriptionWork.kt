/*
 * Enumerates two kinds of transcription work: SPEECH and SUBTITLES.
 */
package eu.calrenex.kmp.voiceaudio.transcription

enum class TranscriptionWork {
    SPEECH,
    SUBTITLES,
}
