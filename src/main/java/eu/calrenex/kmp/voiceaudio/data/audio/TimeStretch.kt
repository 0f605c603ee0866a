package eu.calrenex.kmp.voiceaudio.data.audio

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

private const val FRAME_MILLIS = 20

private const val MIN_FRAME_SAMPLES = 32

/** Keeps the correlation's normalization away from a division by zero on silence. */
private const val EPS = 1e-9f

private const val MILLIS_PER_SECOND = 1000

private const val OVERLAP_DIVISOR = 3

private const val TOLERANCE_DIVISOR = 4

private const val HALF = 0.5f

/**
 * Stretches [samples] in time by [speed] without changing the pitch, using WSOLA: frames
 * are read from the input [speed] times faster than they are written to the output, and
 * each one is slid within a small tolerance to where it best matches what was already
 * written before being crossfaded in.
 *
 * Input no longer than one frame, or a speed of exactly 1, is returned unchanged.
 */
internal fun timeStretch(samples: FloatArray, sampleRate: Int, speed: Float): FloatArray {
    // Roughly 20 ms per frame, never under 32 samples; at 48000 Hz that is 960 samples.
    val frameSize = max(MIN_FRAME_SAMPLES, sampleRate * FRAME_MILLIS / MILLIS_PER_SECOND)
    if (speed == 1f || samples.size <= frameSize) return samples

    // With a 960-sample frame the hop is 320 and two thirds of each frame, 640 samples, overlaps
    // the previous one.
    val synthesisHop = frameSize / OVERLAP_DIVISOR
    val overlapLength = frameSize - synthesisHop
    val analysisHop = synthesisHop * speed
    val tolerance = frameSize / TOLERANCE_DIVISOR

    // One extra frame of room lets the last frame be placed without clipping; the result is
    // trimmed to what was written.
    val output = FloatArray((samples.size / speed).roundToInt() + frameSize)
    var written = copyFrame(samples, 0, frameSize, output, 0)
    var analysisPosition = analysisHop
    var outputPosition = synthesisHop

    while (true) {
        val ideal = analysisPosition.roundToInt()
        val searchLow = max(0, ideal - tolerance)
        // The search never starts a frame past the last full frame, so reads stay inside the
        // input.
        val searchHigh = min(samples.size - frameSize, ideal + tolerance)
        // Stops when the search window runs off the input or the next frame would overrun the
        // output.
        if (searchHigh < searchLow || outputPosition + frameSize > output.size) break

        val bestStart = bestMatchingStart(samples, searchLow, searchHigh, output, outputPosition, overlapLength)
        crossfadeInto(samples, bestStart, frameSize, output, outputPosition, overlapLength)
        written = max(written, outputPosition + frameSize)

        outputPosition += synthesisHop
        analysisPosition += analysisHop
    }

    return output.copyOf(min(written, output.size))
}

/** Copies up to [length] samples starting at [from] into [into] at [at]; returns the end written. */
private fun copyFrame(samples: FloatArray, from: Int, length: Int, into: FloatArray, at: Int): Int {
    val n = min(length, into.size - at)
    samples.copyInto(into, at, from, from + n)

    return at + n
}

/**
 * The start in [searchLow]..[searchHigh] whose first [length] samples correlate best with
 * the output already written at [outputPosition], normalized by the candidate's energy.
 */
private fun bestMatchingStart(
    samples: FloatArray,
    searchLow: Int,
    searchHigh: Int,
    output: FloatArray,
    outputPosition: Int,
    length: Int,
): Int {
    var best = searchLow
    var bestScore = Float.NEGATIVE_INFINITY
    for (start in searchLow..searchHigh) {
        var dot = 0f
        var energy = 0f
        for (i in 0 until length) {
            val candidate = samples[start + i]
            dot += candidate * output[outputPosition + i]
            energy += candidate * candidate
        }

        // Dividing by the candidate's energy keeps loud passages from winning on volume alone.
        val score = dot / sqrt(energy + EPS)
        // Strict comparison keeps the earliest start when scores tie.
        if (score > bestScore) {
            bestScore = score
            best = start
        }
    }

    return best
}

/**
 * Blends the frame at [from] into [output] at [at] with a raised-cosine crossfade over the
 * overlap, then copies the rest of the frame as far as [output] allows.
 */
private fun crossfadeInto(
    samples: FloatArray,
    from: Int,
    frameSize: Int,
    output: FloatArray,
    at: Int,
    overlapLength: Int,
) {
    for (i in 0 until overlapLength) {
        // Using i + 1 over length + 1 keeps the weights strictly between 0 and 1, so neither side
        // is ever fully dropped at the ends.
        val t = (i + 1f) / (overlapLength + 1f)
        val fadeIn = HALF - HALF * cos(PI.toFloat() * t)
        // The two weights always sum to 1.
        val fadeOut = 1f - fadeIn
        output[at + i] = output[at + i] * fadeOut + samples[from + i] * fadeIn
    }

    // Clipped to the output's end so a frame near the end never writes past it.
    val tailLength = min(frameSize - overlapLength, output.size - (at + overlapLength))
    if (tailLength > 0) {
        samples.copyInto(output, at + overlapLength, from + overlapLength, from + overlapLength + tailLength)
    }
}
