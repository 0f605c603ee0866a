@file:JvmName("Pcm16Kt")

package eu.calrenex.kmp.voiceaudio.data.audio

/**
 * [samples] in -1f..1f as signed 16-bit little-endian PCM; values outside that range are clipped.
 */
internal fun toPcm16(samples: FloatArray): ByteArray {
    val pcm = ByteArray(samples.size * 2)
    for (i in samples.indices) {
        // Full scale maps to ±32767, e.g. 0.5f → 16383; the low byte comes first.
        val value = (samples[i].coerceIn(-1f, 1f) * Short.MAX_VALUE).toInt()
        pcm[2 * i] = value.toByte()
        pcm[2 * i + 1] = (value shr 8).toByte()
    }
    return pcm
}
