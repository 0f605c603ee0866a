package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min

/** The mel spectrogram's dimensions, fixed by the audio the model was built to hear. */
internal const val WHISPER_SAMPLE_RATE = 16_000
internal const val WHISPER_MEL_BANDS = 80
internal const val WHISPER_FRAMES = 3_000

private const val WINDOW_SIZE = 400 // 25 ms at [WHISPER_SAMPLE_RATE]
private const val HOP_SIZE = 160 // 10 ms
private const val SPECTRUM_BINS = WINDOW_SIZE / 2 + 1 // one-sided spectrum
private const val WHISPER_WINDOW_SECONDS = 30
private const val WHISPER_SAMPLES = WHISPER_WINDOW_SECONDS * WHISPER_SAMPLE_RATE

private const val LEVEL_OFFSET = 4.0
private const val LEVEL_SCALE = 4.0
private const val HANN_MEAN = 0.5
private const val SILENCE_FLOOR = 1e-10 // keeps log10 off zero
private const val DYNAMIC_RANGE_DECADES = 8.0

// The Slaney mel scale: linear up to 1 kHz, logarithmic above.
private const val LINEAR_MEL_STEP = 200.0 / 3.0
private const val LOG_MEL_START_HZ = 1_000.0
private const val LOG_MEL_START = LOG_MEL_START_HZ / LINEAR_MEL_STEP
private const val LOG_MEL_RATIO = 6.4
private const val LOG_MEL_SPAN = 27.0
private const val SLANEY_AREA_NORM = 2.0

/** The log-mel spectrogram features for the whisper encoder. */
internal class LogMelSpectrogram {

    private val fft = Fft(WINDOW_SIZE)

    // Periodic Hann window.
    private val window = DoubleArray(WINDOW_SIZE) {
        HANN_MEAN - HANN_MEAN * cos(2.0 * PI * it / WINDOW_SIZE)
    }
    private val melFilters = slaneyMelFilterbank()

    /** The features of one utterance window, as laid out for the encoder's input. */
    fun featuresOf(samples: FloatArray): FloatArray {
        val signal = centredAndPadded(samples)
        val powers = DoubleArray(SPECTRUM_BINS)
        val frame = DoubleArray(WINDOW_SIZE)
        val mels = DoubleArray(WHISPER_MEL_BANDS * WHISPER_FRAMES)
        // This tracks the largest level over every band and frame, which sets the normalisation
        // floor.
        var largest = -Double.MAX_VALUE

        for (index in 0 until WHISPER_FRAMES) {
            val start = index * HOP_SIZE
            for (i in 0 until WINDOW_SIZE) {
                // The last frame ends at 2999 * 160 + 399 = 480239. That lies inside the 480400
                // padded samples.
                frame[i] = signal[start + i] * window[i]
            }
            fft.powerSpectrum(frame, powers)

            for (mel in 0 until WHISPER_MEL_BANDS) {
                val filter = melFilters[mel]
                var energy = 0.0
                for (bin in filter.first..filter.last) {
                    energy += filter.weights[bin - filter.first] * powers[bin]
                }
                // Silence bottoms out at log10(1e-10) = -10, before the floor set in normalised.
                val level = log10(energy.coerceAtLeast(SILENCE_FLOOR))
                // Mel-major: band by band, each over all frames.
                mels[mel * WHISPER_FRAMES + index] = level
                if (level > largest) largest = level
            }
        }

        return normalised(mels, largest)
    }

    /**
     * whisper's dynamic-range compression: a floor eight orders of magnitude below the
     * loudest bin, mapped as (x + 4) / 4.
     */
    private fun normalised(mels: DoubleArray, largest: Double): FloatArray {
        val floor = largest - DYNAMIC_RANGE_DECADES
        // If the largest level is 2, the floor is -6. Levels then map into the range -0.5 to 1.5.
        return FloatArray(mels.size) { ((max(mels[it], floor) + LEVEL_OFFSET) / LEVEL_SCALE).toFloat() }
    }

    /**
     * Copies up to thirty seconds of [samples] into a zero-padded window with a reflected
     * margin of half a frame at each end.
     */
    private fun centredAndPadded(samples: FloatArray): DoubleArray {
        val margin = WINDOW_SIZE / 2 // 200
        val length = margin + WHISPER_SAMPLES + margin
        val padded = DoubleArray(length)
        val copied = min(samples.size, WHISPER_SAMPLES)
        for (index in 0 until copied) padded[margin + index] = samples[index].toDouble()
        // The right margin reflects the end of the full thirty-second window, not the end
        // of [samples].
        val end = margin + WHISPER_SAMPLES
        // Both margins mirror around the edge sample without repeating it. padded[199] takes
        // padded[201], and the right margin starts at end - 2.
        for (k in 0 until margin) padded[k] = padded[margin + (margin - k)]
        // When samples are shorter than thirty seconds, this reflects zeros.
        for (k in 0 until margin) padded[end + k] = padded[end - (k + 2)]
        return padded
    }
}

/** Hz to the Slaney mel scale: linear to 1 kHz, logarithmic above. */
private fun hzToMel(hz: Double): Double =
    if (hz >= LOG_MEL_START_HZ) {
        // The log part begins at mel 15 (1000 / (200 / 3)). Each further factor of 6.4 in Hz adds
        // 27 mel.
        LOG_MEL_START + ln(hz / LOG_MEL_START_HZ) / (ln(LOG_MEL_RATIO) / LOG_MEL_SPAN)
    } else {
        hz / LINEAR_MEL_STEP
    }

/** The inverse of the above, for laying filter edges evenly in mel over the frequencies. */
private fun melToHz(mel: Double): Double =
    if (mel >= LOG_MEL_START) {
        LOG_MEL_START_HZ * exp(ln(LOG_MEL_RATIO) / LOG_MEL_SPAN * (mel - LOG_MEL_START))
    } else {
        mel * LINEAR_MEL_STEP
    }

/**
 * A triangular mel filterbank over the one-sided spectrum, on the Slaney mel scale and
 * normalised to unit area (Slaney normalisation).
 */
private fun slaneyMelFilterbank(): List<MelFilter> {
    val nyquist = WHISPER_SAMPLE_RATE / 2.0
    // This gives 201 bins at 40 Hz spacing, covering 0 to 8000 Hz.
    val binWidth = WHISPER_SAMPLE_RATE.toDouble() / WINDOW_SIZE // 40 Hz
    val binHz = DoubleArray(SPECTRUM_BINS) { it * binWidth }

    // Filter edges spaced evenly in mel between 0 Hz and the Nyquist frequency.
    val lowMel = 0.0
    val highMel = hzToMel(nyquist)
    val filterCount = WHISPER_MEL_BANDS
    // There are 82 edges for 80 filters, because each filter uses three consecutive edges and
    // shares two of them with its neighbours.
    val edgeHz = DoubleArray(filterCount + 2) { melAt ->
        melToHz(lowMel + (highMel - lowMel) * melAt / (filterCount + 1))
    }

    return List(filterCount) { f ->
        val lowerEdge = edgeHz[f]
        val centre = edgeHz[f + 1]
        val upperEdge = edgeHz[f + 2]
        // 2 / (upper - lower) scales each triangle's peak so that its area over Hz is one. Wider
        // high filters get smaller peaks.
        val areaNorm = SLANEY_AREA_NORM / (upperEdge - lowerEdge)

        // Triangle: climbs from the lower edge to the centre, falls to the upper edge — the
        // min of the two sides, floored at zero.
        val weights = DoubleArray(SPECTRUM_BINS) { bin ->
            val hz = binHz[bin]
            val rising = (hz - lowerEdge) / (centre - lowerEdge)
            val falling = (upperEdge - hz) / (upperEdge - centre)
            max(0.0, min(rising, falling)) * areaNorm
        }
        // Each filter keeps only the bins where it has weight.
        val first = weights.indexOfFirst { it > 0.0 }.takeIf { it >= 0 } ?: 0
        val last = weights.indexOfLast { it > 0.0 }.takeIf { it >= 0 } ?: 0
        MelFilter(first, last, weights.copyOfRange(first, last + 1))
    }
}
