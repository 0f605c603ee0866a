package eu.calrenex.kmp.voiceaudio.data.audio

import java.util.concurrent.atomic.AtomicReference
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.SourceDataLine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays mono 16-bit PCM through `javax.sound`.
 */
class AudioOutput {
    /** The line currently playing, held so [stop] can cut it short. */
    private val playing = AtomicReference<SourceDataLine?>(null)

    /** Plays [samples] as mono 16-bit PCM at [sampleRate], sharing [toPcm16]. */
    suspend fun play(
        samples: FloatArray,
        sampleRate: Int,
    ) = withContext(Dispatchers.IO) {
        // Matches toPcm16 output: signed, 16-bit, mono, little-endian.
        val format = AudioFormat(sampleRate.toFloat(), 16, 1, true, false)
        val line = AudioSystem.getSourceDataLine(format)
        // Set before open so stop can reach a line that is still starting up.
        playing.set(line)
        try {
            line.open(format)
            line.start()
            val pcm = toPcm16(samples)
            line.write(pcm, 0, pcm.size)
            // Blocks until written audio has played; stop and flush from stop() end it early.
            line.drain()
            line.stop()
        } finally {
            // Cleared before close so stop never acts on a closed line.
            playing.set(null)
            line.close()
        }
    }

    /** Cuts a clip short; [play] then returns promptly. Safe while idle. */
    fun stop() {
        playing.get()?.run {
            stop()
            flush()
        }
    }
}
