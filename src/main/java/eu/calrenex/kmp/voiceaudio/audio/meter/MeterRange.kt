package eu.calrenex.kmp.voiceaudio.audio.meter

/**
 * [highest] is the loudest level this meter has actually heard.
 */
public data class MeterRange(
    val highest: Float? = null,
)
