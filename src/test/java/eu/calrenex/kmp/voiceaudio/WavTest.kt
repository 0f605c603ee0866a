/*
 * Converts floats to 16-bit PCM, wraps them with wavOf, checks the 44-byte header field by field
 * at its fixed little-endian offsets, and reads the samples back with samplesOf.
 */
package eu.calrenex.kmp.voiceaudio

import eu.calrenex.kmp.voiceaudio.data.audio.toPcm16
import eu.calrenex.kmp.voiceaudio.data.transcription.whisper.samplesOf
import eu.calrenex.kmp.voiceaudio.transcription.wavOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** What the recorder hands the recogniser: 16 kHz mono 16-bit PCM, wrapped as WAV and read back. */
class WavTest {
    @Test
    fun `PCM is wrapped as a 16 kHz mono 16-bit WAV and read back as samples`() {
        val samples = floatArrayOf(0f, 0.5f, -0.5f, 1f, -1f, 2f)
        val pcm = toPcm16(samples)
        val wav = wavOf(pcm)

        val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(wav, 0, 4))
        assertEquals(wav.size - 8, header.getInt(4))
        assertEquals("WAVEfmt ", String(wav, 8, 8))
        // Offset 22 holds the channel count: one, mono.
        assertEquals(1, header.getShort(22).toInt())
        assertEquals(16_000, header.getInt(24))
        // Byte rate: 16,000 samples a second times 2 bytes gives 32,000.
        assertEquals(32_000, header.getInt(28))
        assertEquals(16, header.getShort(34).toInt())
        assertEquals("data", String(wav, 36, 4))
        assertEquals(pcm.size, header.getInt(40))
        // A 44-byte header plus six samples of two bytes each.
        assertEquals(44 + 12, wav.size)

        // Out-of-range samples are clipped to full scale.
        val expected = floatArrayOf(0f, 0.5f, -0.5f, 1f, -1f, 1f)
        // The tolerance of 1/16,384 allows two steps of 16-bit quantisation.
        assertArrayEquals(expected, samplesOf(wav), 1f / 16_384)
    }
}
