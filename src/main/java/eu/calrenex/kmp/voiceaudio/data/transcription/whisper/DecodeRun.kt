package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import ai.onnxruntime.TensorInfo
import java.nio.FloatBuffer
import java.nio.LongBuffer

/**
 * One cached decoding run through a single decoder session: the first pass is handed an
 * empty cache, and every later pass is handed back the attention keys/values the session
 * returned, so each pass decodes only the tokens added since the last.
 *
 * The session keeps two caches, one cross-attending to the audio and one growing over the
 * text itself, and returns both of them in `present`, so its own output is what the next
 * pass is handed back.
 */
internal class DecodeRun(
    private val environment: OrtEnvironment,
    private val session: OrtSession,
    private val audio: EncodedAudio,
) : AutoCloseable {

    /**
     * One layer per input whose name ends in ".decoder.key", so this count matches the layer
     * numbers that cacheEntry builds below.
     */
    private val layers = session.inputNames.count { it.endsWith(".decoder.key") }
    private val heads: Long
    private val headWidth: Long
    private val hidden = OnnxTensor.createTensor(
        environment,
        FloatBuffer.wrap(audio.values),
        longArrayOf(1L, audio.frames.toLong(), audio.channels.toLong()),
    )

    private var crossAttention: OrtSession.Result? = null
    private var selfAttention: OrtSession.Result? = null
    private var fed: IntArray = intArrayOf()

    /**
     * Whether the cache still answers for this audio and these tokens: the audio is the one
     * it was opened on, something has already been fed, and [tokens] extend everything
     * already fed.
     */
    fun continues(tokens: IntArray, audio: EncodedAudio): Boolean =
        audio === this.audio && fed.isNotEmpty() &&
            tokens.size > fed.size && fed.indices.all { tokens[it] == fed[it] }

    /**
     * Score every vocabulary token after [tokens], decoding only the suffix fed since the
     * last pass. [tokens] must reach past everything already fed.
     */
    fun scoresAfter(tokens: IntArray): FloatArray {
        // This requires tokens.size >= fed.size. If the sizes are equal, no ids are fed.
        val added = tokens.copyOfRange(fed.size, tokens.size)
        val ids = LongArray(added.size) { added[it].toLong() }
        val useCache = fed.isNotEmpty()

        val createdInputs: MutableList<OnnxTensor> = mutableListOf()
        val scores: FloatArray
        try {
            val tokensTensor = OnnxTensor.createTensor(
                environment,
                LongBuffer.wrap(ids),
                longArrayOf(1L, ids.size.toLong()),
            )
            createdInputs += tokensTensor
            // On the first pass the flag is false, which tells the session to ignore the
            // zero-length placeholder cache.
            val flagTensor = OnnxTensor.createTensor(environment, booleanArrayOf(useCache))
            createdInputs += flagTensor
            // The shape is 1 x heads x 0 x headWidth: a cache with no past positions.
            val placeholder = emptyCache()
            createdInputs += placeholder

            val inputs: MutableMap<String, OnnxTensor> = HashMap()
            inputs["input_ids"] = tokensTensor
            inputs["encoder_hidden_states"] = hidden
            inputs["use_cache_branch"] = flagTensor
            // The empty cache only until a pass has returned, which holds one of each.
            val sources = listOf("decoder" to selfAttention, "encoder" to crossAttention)
            for (layer in 0 until layers) {
                for ((attention, passed) in sources) {
                    for (entry in listOf("key", "value")) {
                        inputs[cacheEntry("past_key_values", layer, attention, entry)] =
                            held(passed, layer, attention, entry, placeholder)
                    }
                }
            }

            scores = decode(inputs)
        } finally {
            // Only tensors made for this pass are closed. The returned cache tensors belong to the
            // kept results.
            for (tensor in createdInputs) tensor.close()
        }
        // fed is only advanced after decode returns. If the run throws, the cache and fed still
        // agree.
        fed = tokens
        return scores
    }

    private fun decode(inputs: Map<String, OnnxTensor>): FloatArray {
        val result = session.run(inputs)
        // The final position's scores are copied out before the result is kept as the cache.
        val scores = lastRowOf(result[0] as OnnxTensor)
        // The first result also holds the cross-attention cache for every later pass, so it
        // stays open; any other earlier result is closed once it is replaced.
        if (crossAttention == null) crossAttention = result
        // On the second pass the previous result is the first one, which is also crossAttention.
        // That result must stay open, so it is skipped here.
        if (selfAttention !== crossAttention) selfAttention?.close()
        selfAttention = result
        return scores
    }

    /**
     * The `present` tensor [result] returned for this cache entry, or [empty] when there is
     * none.
     */
    private fun held(
        result: OrtSession.Result?,
        layer: Int,
        attention: String,
        entry: String,
        empty: OnnxTensor,
    ): OnnxTensor =
        result?.get(cacheEntry("present", layer, attention, entry))?.orElse(null) as? OnnxTensor
            ?: empty

    private fun emptyCache(): OnnxTensor = OnnxTensor.createTensor(
        environment,
        FloatBuffer.allocate(0),
        longArrayOf(1L, heads, 0L, headWidth),
    )

    /** The final position's scores, copied out of the logits tensor. */
    private fun lastRowOf(logits: OnnxTensor): FloatArray {
        // The logits are 1 x positions x vocabulary. For example, with 3 positions and a width of
        // 10, the last row starts at flat index 20.
        val shape = logits.info.shape
        val width = shape[2].toInt()
        val start = (shape[1].toInt() - 1) * width
        val buffer = logits.floatBuffer
        return FloatArray(width) { buffer[start + it] }
    }

    /**
     * The encoder hidden states are an input of every pass, not of any one, so they are
     * closed last, after the caches.
     */
    override fun close() {
        // When both fields hold the same result, it is closed only once, through crossAttention.
        if (selfAttention !== crossAttention) selfAttention?.close()
        crossAttention?.close()
        selfAttention = null
        crossAttention = null
        hidden.close()
    }

    init {
        // heads and headWidth are assigned here, after the other property initialisers have run.
        // emptyCache() is only called from scoresAfter, so it always sees both values.
        val info = session.inputInfo[cacheEntry("past_key_values", 0, "decoder", "key")]?.info
        val declared = (info as? TensorInfo)?.shape
        // A dimension that is missing or not positive, such as a dynamic axis, falls back to 12
        // heads of width 64.
        heads = declared?.getOrNull(1)?.takeIf { it > 0 } ?: 12L
        headWidth = declared?.getOrNull(3)?.takeIf { it > 0 } ?: 64L
    }
}
