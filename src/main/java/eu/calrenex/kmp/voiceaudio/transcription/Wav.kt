@file:JvmName("WavKt")

package eu.calrenex.kmp.voiceaudio.transcription

/** The format every recording and decoded track is kept in: 16 kHz, mono, 16-bit. */
private const val SAMPLE_RATE = 16_000
private const val CHANNELS = 1
private const val BITS_PER_SAMPLE = 16
private const val HEADER_BYTES = 44

/**
 * [pcm] (16 kHz mono signed 16-bit little-endian samples) as a WAV file: the 44-byte RIFF header
 * followed by the samples unchanged.
 */
public fun wavOf(pcm: ByteArray): ByteArray {
    // 2 bytes per frame: one channel of 16 bits.
    val blockAlign = CHANNELS * BITS_PER_SAMPLE / 8
    val wav = ByteArray(HEADER_BYTES + pcm.size)
    var at = 0
    fun text(value: String) = value.forEach { wav[at++] = it.code.toByte() }
    // WAV fields are little-endian, so the low byte is written first.
    fun int(value: Int) = repeat(4) { wav[at++] = (value shr (8 * it)).toByte() }
    fun short(value: Int) = repeat(2) { wav[at++] = (value shr (8 * it)).toByte() }
    text("RIFF")
    // The RIFF size counts everything after its own 8 bytes: 36 + data bytes.
    int(HEADER_BYTES - 8 + pcm.size)
    text("WAVE")
    text("fmt ")
    // The fmt chunk is 16 bytes for plain PCM.
    int(16)
    short(1) // PCM
    short(CHANNELS)
    int(SAMPLE_RATE)
    // Byte rate is 16 000 * 2 = 32 000.
    int(SAMPLE_RATE * blockAlign)
    short(blockAlign)
    short(BITS_PER_SAMPLE)
    text("data")
    int(pcm.size)
    pcm.copyInto(wav, HEADER_BYTES)
    return wav
}
