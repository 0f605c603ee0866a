package eu.calrenex.kmp.voiceaudio.data.models

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession

// Runs a Piper voice model via ONNX Runtime and returns the raw waveform samples.
// The speaker id is only passed when the model declares a "sid" input.
internal fun runPiperInference(
    environment: OrtEnvironment,
    session: OrtSession,
    phonemeIds: LongArray,
    scales: FloatArray,
): FloatArray {
        // arrayOf wraps the ids as a single batch row, giving a [1, n] tensor; a bare LongArray
        // would be one-dimensional.
        val input = OnnxTensor.createTensor(environment, arrayOf(phonemeIds))
        val lengths = OnnxTensor.createTensor(environment, longArrayOf(phonemeIds.size.toLong()))
        val scaleTensor = OnnxTensor.createTensor(environment, scales)
        // Always created so the finally block can close it, even when the model has no "sid" input
        // and it is never passed.
        val speakerId = OnnxTensor.createTensor(environment, longArrayOf(0L))
        val inputs = buildMap<String, OnnxTensor> {
            put("input", input)
            put("input_lengths", lengths)
            put("scales", scaleTensor)
            // Models without a "sid" input would reject an unknown input name, so it is added only
            // when declared.
            if ("sid" in session.inputNames) put("sid", speakerId)
        }
        return try {
            session.run(inputs).use { results ->
                val output = results[0] as OnnxTensor
                // The waveform is copied out inside use, because closing the results releases the
                // native buffer.
                val buffer = output.floatBuffer
                val waveform = FloatArray(buffer.remaining())
                buffer.get(waveform)
                waveform
            }
        } finally {
            // Input tensors are closed even when run throws.
            input.close()
            lengths.close()
            scaleTensor.close()
            speakerId.close()
        }
}
