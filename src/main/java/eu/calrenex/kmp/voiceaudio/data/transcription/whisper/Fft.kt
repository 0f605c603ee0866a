package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * A forward discrete Fourier transform of real frames of [size] samples, by mixed-radix
 * Cooley-Tukey (any size; Whisper's 400 = 2^4 * 5^2).
 */
internal class Fft(private val size: Int) {

    /**
     * The tables hold angles 2πe/size for e in 0 until size. Every sub-transform length n divides
     * size, so its twiddle factors are table entries.
     */
    private val cosines = DoubleArray(size) { cos(2.0 * PI * it / size) }
    private val sines = DoubleArray(size) { sin(2.0 * PI * it / size) }

    /** Writes |X[k]|^2 of [frame] into [powers] for k in `0 until powers.size` (at most [size]). */
    fun powerSpectrum(frame: DoubleArray, powers: DoubleArray) {
        val re = DoubleArray(size)
        val im = DoubleArray(size)
        transform(frame, 0, 1, size, re, im, 0)
        for (k in powers.indices) powers[k] = re[k] * re[k] + im[k] * im[k]
    }

    /**
     * The n-point transform of `input[start + j * stride]`, j in `0 until n`, into
     * `re`/`im` from [at]: the p interleaved sub-sequences are transformed first and then
     * combined with the twiddle factors, p being the smallest factor of n.
     */
    private fun transform(
        input: DoubleArray,
        start: Int,
        stride: Int,
        n: Int,
        re: DoubleArray,
        im: DoubleArray,
        at: Int,
    ) {
        // A one-point transform is the sample itself. Input frames are real, so the imaginary part
        // starts at zero.
        if (n == 1) {
            re[at] = input[start]
            im[at] = 0.0
            return
        }
        // A prime n has no factor up to √n, so p = n and m = 1, and the combine loop below is a
        // direct n-point sum. 400 splits as 2, 2, 2, 2, 5, 5.
        val p = smallestFactor(n)
        val m = n / p
        // Sub-sequence r takes every p-th sample from offset r and writes its m results to slots
        // at + r*m until at + (r + 1)*m.
        for (r in 0 until p) transform(input, start + r * stride, stride * p, m, re, im, at + r * m)

        // W_n^e is W_size^(e * size / n) in the tables.
        val step = size / n
        // These are scratch space for one k, so the writes can wait until all p outputs are
        // summed.
        val sumRe = DoubleArray(p)
        val sumIm = DoubleArray(p)
        for (k in 0 until m) {
            // X[k + q m] = sum over r of W_n^(r (k + q m)) Y_r[k]; the p inputs and p outputs
            // share the slots at + k + j m, so all are read before any is written.
            for (q in 0 until p) {
                var real = 0.0
                var imaginary = 0.0
                for (r in 0 until p) {
                    // The exponent is reduced mod n before scaling, so the index stays below size.
                    // For example, with size 400 and n 25, step is 16 and e is at most 384.
                    val e = (r * (k + q * m)) % n * step
                    val c = cosines[e]
                    // The negated sine gives W = exp(-2πi e/size), the sign of a forward
                    // transform.
                    val s = -sines[e]
                    val yr = re[at + r * m + k]
                    val yi = im[at + r * m + k]
                    real += yr * c - yi * s
                    imaginary += yr * s + yi * c
                }
                sumRe[q] = real
                sumIm[q] = imaginary
            }
            for (q in 0 until p) {
                re[at + k + q * m] = sumRe[q]
                im[at + k + q * m] = sumIm[q]
            }
        }
    }

    /**
     * Trial division up to √n. It returns n itself when n is prime. It is only called with n ≥ 2.
     */
    private fun smallestFactor(n: Int): Int {
        var f = 2
        while (f * f <= n) {
            if (n % f == 0) return f
            f++
        }
        return n
    }
}
