package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import java.nio.FloatBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Whisper encoder and merged decoder on ONNX Runtime: [encode] turns one window's log-mel
 * features into [EncodedAudio]; [nextTokenScores] scores the token after a prompt, carrying the
 * decoder's attention cache over from the previous call while the tokens only grow (see
 * [DecodeRun]); [endDecoding] drops that cache.
 */
internal class WhisperRuntime {

    /**
     * Every field is null until load succeeds. openRun is set only between nextTokenScores and
     * endDecoding.
     */
    private var environment: OrtEnvironment? = null
    private var encoder: OrtSession? = null
    private var decoder: OrtSession? = null
    private var openRun: DecodeRun? = null

    val isSupported: Boolean
        get() = true

    /** Opens both model files; a second load keeps the sessions already open. */
    suspend fun load(encoderPath: String, decoderPath: String) {
        withContext(Dispatchers.IO) {
            // Sessions are reused only when both are open.
            if (encoder != null && decoder != null) return@withContext
            val env = OrtEnvironment.getEnvironment()
            val opened = env.createSession(encoderPath, OrtSession.SessionOptions())
            // If the decoder fails to open, the encoder session is closed and the error rethrown.
            // No field is assigned until both sessions exist, so a failed load leaves the state
            // unchanged.
            val decoding = try {
                env.createSession(decoderPath, OrtSession.SessionOptions())
            } catch (failure: Throwable) {
                opened.close()
                throw failure
            }
            environment = env
            encoder = opened
            decoder = decoding
        }
    }

    /** The encoder's hidden states for one window of [WHISPER_MEL_BANDS] x [WHISPER_FRAMES] features. */
    suspend fun encode(features: FloatArray): EncodedAudio = withContext(Dispatchers.Default) {
        // load must have completed first, or this throws IllegalStateException.
        val env = checkNotNull(environment) { "Whisper not loaded" }
        val session = checkNotNull(encoder) { "Whisper not loaded" }
        // The batch size is 1. features must hold exactly WHISPER_MEL_BANDS * WHISPER_FRAMES
        // values in band-major order.
        val shape = longArrayOf(1L, WHISPER_MEL_BANDS.toLong(), WHISPER_FRAMES.toLong())
        OnnxTensor.createTensor(env, FloatBuffer.wrap(features), shape).use { input ->
            session.run(mapOf(session.inputNames.first() to input)).use { result ->
                val hidden = result[0] as OnnxTensor
                // The first output is taken as the hidden states, shaped [1, frames, channels].
                val dims = hidden.info.shape
                val buffer = hidden.floatBuffer
                // The values are read into an own array before `use` closes the result that owns
                // the tensor.
                val values = FloatArray(buffer.remaining())
                buffer.get(values)
                EncodedAudio(values, frames = dims[1].toInt(), channels = dims[2].toInt())
            }
        }
    }

    /** Scores for every vocabulary token after [tokens], decoding over [audio]. */
    suspend fun nextTokenScores(tokens: IntArray, audio: EncodedAudio): FloatArray =
        withContext(Dispatchers.Default) {
            // An open run is reused only when it continues from these tokens over the same audio.
            // Otherwise its cache is closed and a fresh run starts.
            val current = openRun?.takeIf { it.continues(tokens, audio) } ?: run {
                endDecoding()
                val env = checkNotNull(environment) { "Whisper not loaded" }
                DecodeRun(env, checkNotNull(decoder) { "Whisper not loaded" }, audio).also { openRun = it }
            }
            current.scoresAfter(tokens)
        }

    /** Closes the running decode and its cache. */
    fun endDecoding() {
        // Calling this with no open run does nothing.
        openRun?.close()
        openRun = null
    }
}

/**
 * The name of one attention-cache tensor of the merged decoder, e.g.
 * `past_key_values.0.decoder.key` or `present.3.encoder.value`.
 */
internal fun cacheEntry(prefix: String, layer: Int, attention: String, entry: String): String =
    "$prefix.$layer.$attention.$entry"
