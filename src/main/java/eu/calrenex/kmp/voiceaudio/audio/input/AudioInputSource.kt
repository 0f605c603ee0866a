package eu.calrenex.kmp.voiceaudio.audio.input

/**
 * A device that can record. [label] is the friendly name
 * shown when the person chooses their input.
 */
public data class AudioInputSource(
    val id: String,
    val label: String,
)
