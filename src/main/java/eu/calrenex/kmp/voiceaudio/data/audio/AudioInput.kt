package eu.calrenex.kmp.voiceaudio.data.audio

import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource

import java.io.ByteArrayOutputStream

import javax.sound.sampled.AudioSystem
import javax.sound.sampled.TargetDataLine

import kotlin.math.sqrt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Live microphone capture on `javax.sound`. Publishes the captured PCM as a normalised input
 * level in `[0.0, 1.0]` and accumulates the raw capture.
 */
public class AudioInput {
    private var line: TargetDataLine? = null
    private var reader: Job? = null
    private val recorded = ByteArrayOutputStream()

    private val mutableLevel = MutableStateFlow(0f)

    /** The live microphone input level in `[0.0, 1.0]`. */
    public val level: StateFlow<Float> = mutableLevel

    /** Whether a microphone capture line is available on this platform. */
    public fun isSupported(): Boolean = AudioSystem.isLineSupported(CAPTURE_LINE)

    /** Starts capturing from the microphone or an explicit javax.sound source. */
    public suspend fun start(source: AudioInputSource? = null): Unit = withContext(Dispatchers.IO) {
        // Closing the previous line makes its pending read fail or return empty, so the old reader
        // ends and the join below cannot hang on it.
        stopLine()
        reader?.join()
        reader = null
        // Reset only after the old reader has finished, so none of its writes land in the new
        // capture.
        recorded.reset()
        val opened = openLine(source)
        opened.open(CAPTURE_FORMAT)
        opened.start()
        line = opened
        reader = CoroutineScope(Dispatchers.IO).launch {
            val buffer = ByteArray(4096)
            var everRead = false
            // A failure on the first read propagates; after that a failing read (e.g. the line
            // closed by stopLine) counts as end-of-capture, as does any empty read.
            while (opened.isOpen) {
                val n = if (everRead) runCatching { opened.read(buffer, 0, buffer.size) }.getOrDefault(-1)
                else opened.read(buffer, 0, buffer.size)
                if (n <= 0) break
                everRead = true
                mutableLevel.value = levelOf(buffer, n)
                // Locked because stop and snapshot copy the buffer from other threads while this
                // loop writes.
                synchronized(recorded) { recorded.write(buffer, 0, n) }
            }
        }
    }

    /** Stops capturing and returns the full raw capture; `ByteArray(0)` if nothing was recorded. */
    public suspend fun stop(): ByteArray = withContext(Dispatchers.IO) {
        // Close the line before joining; otherwise a blocked read keeps the reader alive and join
        // waits forever.
        stopLine()
        reader?.join()
        reader = null
        // Set after the join so a last level from the reader cannot overwrite the zero.
        mutableLevel.value = 0f
        synchronized(recorded) { recorded.toByteArray() }
    }

    /** Returns a copy of the raw capture so far without stopping. */
    public suspend fun snapshot(): ByteArray = withContext(Dispatchers.IO) {
        synchronized(recorded) { recorded.toByteArray() }
    }

    private fun stopLine() {
        line?.apply { stop(); close() }
        line = null
    }
}

/**
 * RMS level of [bytes] bytes of 16-bit little-endian signed PCM starting at [from], normalised
 * against `Short.MAX_VALUE` into `[0.0, 1.0]`.
 */
internal fun levelOf(buffer: ByteArray, bytes: Int, from: Int = 0): Float {
    if (bytes < 2) return 0f
    var sumOfSquares = 0.0
    var at = from
    val end = from + bytes
    while (at + 1 < end) {
        // Low byte is masked so its sign bit isn't smeared; the high byte keeps its sign. Bytes
        // 0x00, 0x80 give 0x8000, which toShort makes -32768.
        val sample = (buffer[at + 1].toInt() shl 8) or (buffer[at].toInt() and BYTE_MASK)
        // -32768 / 32767 is slightly above 1 in magnitude, which is why the result is clamped
        // below.
        val normalised = sample.toShort().toDouble() / Short.MAX_VALUE
        sumOfSquares += normalised * normalised
        at += 2
    }
    // A trailing odd byte is skipped by the loop and not counted here; 5 bytes give 2 samples.
    val samples = bytes / 2
    return sqrt(sumOfSquares / samples).toFloat().coerceIn(0f, 1f)
}

private const val BYTE_MASK = 0xFF
