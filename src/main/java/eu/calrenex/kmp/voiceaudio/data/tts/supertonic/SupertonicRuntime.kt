package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession

import kotlin.random.Random

/**
 * Synthesises one piece of text with Supertonic — a four-model ONNX pipeline
 * that predicts a duration, encodes the text, denoises a latent to that
 * length, then vocodes the finished latent to samples.
 *
 * The [OrtEnvironment] is the process-wide one that ONNX Runtime hands back
 * from [OrtEnvironment.getEnvironment].
 */
class SupertonicRuntime(
    modelDirectory: String,
) : AutoCloseable {

    private val environment: OrtEnvironment = OrtEnvironment.getEnvironment()
    private val config = SupertonicConfig.load("$modelDirectory/onnx/tts.json")
    private val text = SupertonicText.load("$modelDirectory/onnx/unicode_indexer.json")

    private val durationPredictor = session("$modelDirectory/onnx/duration_predictor.onnx")
    private val textEncoder = session("$modelDirectory/onnx/text_encoder.onnx")
    private val vectorEstimator = session("$modelDirectory/onnx/vector_estimator.onnx")
    private val vocoder = session("$modelDirectory/onnx/vocoder.onnx")

    /** The sample rate this model produces. */
    val sampleRate: Int get() = config.sampleRate

    /** Opens one model file with every graph optimisation enabled. */
    private fun session(path: String): OrtSession =
        environment.createSession(path, OrtSession.SessionOptions().apply {
            setOptimizationLevel(OrtSession.SessionOptions.OptLevel.ALL_OPT)
        })

    /**
     * Only the sessions are closed; the environment is the shared process-wide one and is left
     * open.
     */
    override fun close() {
        durationPredictor.close()
        textEncoder.close()
        vectorEstimator.close()
        vocoder.close()
    }

    /**
     * Synthesises [what] into float samples at [sampleRate], denoising the
     * latent in [steps] steps from noise drawn from [random].
     */
    fun synthesize(
        what: String,
        voice: SupertonicVoice,
        steps: Int = FLOW_STEPS,
        random: Random = Random,
    ): FloatArray {
        val textIds = text.encode(what, LANGUAGE)
        // An empty ID list would give zero-length tensors, so empty input is rejected here instead
        // of inside a graph.
        require(textIds.isNotEmpty()) { "nothing left to say after normalising: $what" }
        val mask = FloatArray(textIds.size) { 1f }

        // Dividing by SPEED shortens the predicted duration, so the latent and the audio shrink
        // with it.
        val duration = predictDuration(textIds, mask, voice) / SPEED
        val textEmbedding = encodeText(textIds, mask, voice)
        return vocode(estimate(textEmbedding, textIds.size, mask, voice, duration, steps, random))
    }

    private fun predictDuration(
        textIds: IntArray,
        textMask: FloatArray,
        voice: SupertonicVoice,
    ): Float = run(durationPredictor, mapOf(
        "text_ids" to environment.longTensor(textIds),
        "style_dp" to environment.floatTensor(voice.durationStyle, voice.durationShape),
        "text_mask" to environment.floatTensor(textMask, longArrayOf(1L, 1L, textMask.size.toLong())),
    )) { result ->
        floatsOf(result.get(0) as OnnxTensor)[0]
    }

    private fun encodeText(
        textIds: IntArray,
        textMask: FloatArray,
        voice: SupertonicVoice,
    ): OnnxTensorData = run(textEncoder, mapOf(
        "text_ids" to environment.longTensor(textIds),
        "style_ttl" to environment.floatTensor(voice.latentStyle, voice.latentShape),
        "text_mask" to environment.floatTensor(textMask, longArrayOf(1L, 1L, textMask.size.toLong())),
    )) { result ->
        val tensor = result.get(0) as OnnxTensor
        // The shape comes from the output tensor itself, so the estimator receives text_emb
        // exactly as the encoder shaped it.
        OnnxTensorData(floatsOf(tensor), tensor.info.shape)
    }

    /**
     * Runs the vector estimator [steps] times, starting from Gaussian noise
     * and feeding each result back in as the next noisy latent. The step
     * index and total are passed in as tensors.
     */
    private fun estimate(
        textEmbedding: OnnxTensorData,
        textLength: Int,
        textMask: FloatArray,
        voice: SupertonicVoice,
        seconds: Float,
        steps: Int,
        random: Random,
    ): OnnxTensorData {
        // Worked example: 2.0 s at 44100 Hz gives 88200 samples; with baseChunkSize 512 and
        // chunkCompressFactor 6 a chunk is 3072 samples, so latentLength rounds up to 29.
        val wavLength = (seconds * config.sampleRate).toInt()
        val chunkSize = config.baseChunkSize * config.chunkCompressFactor
        val latentLength = (wavLength + chunkSize - 1) / chunkSize
        // A duration of zero or below gives a zero or negative length, which cannot size the
        // latent arrays.
        require(latentLength > 0) { "predicted duration of ${seconds}s is too short to speak" }

        // The latent dimension scales by the compress factor, the same one that shortened the
        // frame count.
        val latentDim = config.latentDim * config.chunkCompressFactor
        // Start from Gaussian noise.
        var latent = FloatArray(latentDim * latentLength) { gaussian(random).toFloat() }
        val latentMask = FloatArray(latentLength) { 1f }
        val latentShape = longArrayOf(1L, latentDim.toLong(), latentLength.toLong())

        // Each step's output becomes the next step's noisy_latent, with the same shape; steps of 0
        // vocodes the raw noise.
        for (step in 0 until steps) {
            latent = run(vectorEstimator, mapOf(
                "noisy_latent" to environment.floatTensor(latent, latentShape),
                "text_emb" to environment.floatTensor(textEmbedding.values, textEmbedding.shape),
                "style_ttl" to environment.floatTensor(voice.latentStyle, voice.latentShape),
                "text_mask" to environment.floatTensor(textMask, longArrayOf(1L, 1L, textLength.toLong())),
                "latent_mask" to environment.floatTensor(latentMask, longArrayOf(1L, 1L, latentLength.toLong())),
                "current_step" to environment.floatTensor(floatArrayOf(step.toFloat()), longArrayOf(1L)),
                "total_step" to environment.floatTensor(floatArrayOf(steps.toFloat()), longArrayOf(1L)),
            )) { result -> floatsOf(result.get(0) as OnnxTensor) }
        }
        return OnnxTensorData(latent, latentShape)
    }

    private fun vocode(latent: OnnxTensorData): FloatArray =
        run(vocoder, mapOf("latent" to environment.floatTensor(latent.values, latent.shape))) { result ->
            floatsOf(result.get(0) as OnnxTensor)
        }

    /** Runs one graph, reads its result, and closes every input tensor. */
    private fun <T> run(
        session: OrtSession,
        inputs: Map<String, OnnxTensor>,
        read: (OrtSession.Result) -> T,
    ): T = try {
        // use closes the Result once read returns, so read must copy out anything it keeps rather
        // than hold the tensor.
        session.run(inputs).use(read)
    } finally {
        // Inputs are closed even when run or read throws, so no native tensor memory is left
        // behind.
        inputs.values.forEach { it.close() }
    }

    companion object {
        /** The language every piece of text is encoded as. */
        private const val LANGUAGE = "de"

        /** The default number of denoising steps. */
        const val FLOW_STEPS = 5

        /** Divides the predicted duration, so values above 1 speak faster. */
        private const val SPEED = 1.05f
    }
}
