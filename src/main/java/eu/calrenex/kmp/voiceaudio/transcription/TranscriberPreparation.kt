package eu.calrenex.kmp.voiceaudio.transcription

/** See [Transcriber.preparation]. */
public data class TranscriberPreparation(
    val isPreparing: Boolean = false,
    val progress: Float? = null,
)
