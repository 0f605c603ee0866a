@file:JvmName("SupertonicRuntimeKt")

package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment

import java.nio.FloatBuffer
import java.nio.LongBuffer

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.random.Random

/** Floor for the first uniform sample, so the logarithm never sees zero. */
private const val TINY = 1e-12

private const val TWO = 2.0

/** One standard-normal sample from a pair of uniform ones (Box–Muller) — the
 * noise the vector estimator starts from. */
internal fun gaussian(random: Random): Double {
    // nextDouble can return 0.0, and ln(0) would be negative infinity; the floor keeps the result
    // finite.
    val u1 = random.nextDouble().coerceAtLeast(TINY)
    val u2 = random.nextDouble()
    return sqrt(-TWO * ln(u1)) * cos(TWO * PI * u2)
}

/**
 * Token IDs widen to Long with a batch dimension of 1, giving shape [1, n].
 */
internal fun OrtEnvironment.longTensor(values: IntArray): OnnxTensor =
    OnnxTensor.createTensor(
        this,
        LongBuffer.wrap(LongArray(values.size) { values[it].toLong() }),
        longArrayOf(1, values.size.toLong()),
    )

/**
 * The buffer wraps the array rather than copying it, so the array must not change while the tensor
 * is in use.
 */
internal fun OrtEnvironment.floatTensor(values: FloatArray, shape: LongArray): OnnxTensor =
    OnnxTensor.createTensor(this, FloatBuffer.wrap(values), shape)
