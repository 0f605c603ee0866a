package eu.calrenex.kmp.voiceaudio.stt

/** The words written down so far, and when. */
internal data class Written(
    val text: String,
    val startedAt: Long,
)
