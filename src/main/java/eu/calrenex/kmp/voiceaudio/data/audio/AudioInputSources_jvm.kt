package eu.calrenex.kmp.voiceaudio.data.audio

import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.DataLine
import javax.sound.sampled.Mixer
import javax.sound.sampled.TargetDataLine

/**
 * Stripped from the front of a description only, so a mid-string occurrence stays in the label.
 */
private const val DIRECT_DEVICE_PREFIX = "Direct Audio Device:"

fun audioInputSources(): List<AudioInputSource> =
    try {
        recordingMixers().map { mixer ->
            AudioInputSource(
                id = mixer.name,
                label = readableDeviceLabel(mixer.description, fallback = mixer.name),
            )
        }
    } catch (_: Throwable) {
        // A broken or absent sound service yields an empty source list.
        emptyList()
    }

private fun recordingMixers(): List<Mixer.Info> =
    AudioSystem.getMixerInfo().filter { info ->
        try {
            // Same format as CAPTURE_FORMAT, so listed mixers are those a capture line in that
            // format can come from.
            AudioSystem.getMixer(info).isLineSupported(DataLine.Info(TargetDataLine::class.java, CAPTURE_FORMAT))
        } catch (_: Throwable) {
            // A mixer that throws when queried is not used for recording.
            false
        }
    }

/**
 * A readable label for a capture device. The description loses the
 * `Direct Audio Device:` prefix, its comma-separated parts are trimmed and
 * listed once each, and [fallback] is used when nothing is left.
 */
internal fun readableDeviceLabel(description: String, fallback: String): String {
    // Example: "Direct Audio Device: USB Mic, USB Mic, " gives the single part "USB Mic".
    val parts = description
        .removePrefix(DIRECT_DEVICE_PREFIX)
        .split(',')
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .distinct()
    val label = parts.joinToString(", ")

    // An empty or all-comma description leaves no parts, so the mixer name stands in.
    if (label.isEmpty()) return fallback
    // Labels with several parts or with spaces are shown as they are.
    if (parts.size > 1 || label.contains(' ')) return label
    // A single bare identifier is spelled out as words.
    return spelledOut(label)
}

private fun spelledOut(identifier: String): String {
    // Example: "hw_usb_mic.0" becomes "Hw Usb Mic"; a name made only of dots or underscores keeps
    // the identifier itself.
    val words = identifier
        .substringBefore('.') // drop everything from the first dot on
        .split('_')
        .filter { it.isNotEmpty() }
    val spelled = words.joinToString(" ") { word ->
        word.replaceFirstChar { char -> char.uppercase() }
    }.ifBlank { identifier }
    return spelled
}
