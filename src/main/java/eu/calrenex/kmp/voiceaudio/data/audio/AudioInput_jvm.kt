package eu.calrenex.kmp.voiceaudio.data.audio

import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.DataLine
import javax.sound.sampled.TargetDataLine

private const val READ_BUFFER_BYTES = 4096

private const val MONO_CHANNELS = 1

/** 16 kHz, mono, signed 16-bit little-endian PCM. */
val CAPTURE_FORMAT: AudioFormat =
    AudioFormat(16000f, 16, MONO_CHANNELS, true, false)

/**
 * Shared by openLine for both the chosen mixer and the platform default.
 */
internal val CAPTURE_LINE = DataLine.Info(TargetDataLine::class.java, CAPTURE_FORMAT)

/**
 * Opens a capture line for [source], or the platform default when it is null
 * or none of its mixers can open one.
 */
internal fun openLine(source: AudioInputSource?): TargetDataLine {
    // A mixer that cannot open a capture line throws on getLine: try the next
    // mixer with the same name, then fall back to the platform default.
    val fromSource =
        source?.let { chosen ->
            AudioSystem.getMixerInfo()
                .filter { it.name == chosen.id }
                .firstNotNullOfOrNull { mixer ->
                    runCatching { AudioSystem.getMixer(mixer).getLine(CAPTURE_LINE) as TargetDataLine }
                        .getOrNull()
                }
        }

    // With no source, or no matching mixer that opens, this may still throw when the platform has
    // no capture line.
    return fromSource ?: AudioSystem.getLine(CAPTURE_LINE) as TargetDataLine
}
