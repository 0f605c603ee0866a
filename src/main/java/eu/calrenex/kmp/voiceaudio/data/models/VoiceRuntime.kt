/*
 * Loads a voice model into an ONNX Runtime session on the IO dispatcher and runs synthesis on the
 * Default dispatcher. Call load before synthesize, which otherwise throws "Voice not loaded";
 * close drops the session so a later load builds a new one.
 */
package eu.calrenex.kmp.voiceaudio.data.models

import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ONNX Runtime inference for a loaded voice model.
 */
class VoiceRuntime {

    private var environment: OrtEnvironment? = null
    private var session: OrtSession? = null

    val isSupported: Boolean
        get() = true

    suspend fun load(modelPath: String) {
        withContext(Dispatchers.IO) {
            // While a session exists, loading another path keeps the first model until close.
            if (session != null) return@withContext
            val env = OrtEnvironment.getEnvironment()
            environment = env
            session = env.createSession(modelPath, OrtSession.SessionOptions())
        }
    }

    suspend fun synthesize(phonemeIds: LongArray, scales: FloatArray): FloatArray =
        withContext(Dispatchers.Default) {
            val env = checkNotNull(environment) { "Voice not loaded" }
            val loaded = checkNotNull(session) { "Voice not loaded" }
            runPiperInference(env, loaded, phonemeIds, scales)
        }

    fun close() {
        session?.close()
        session = null
    }
}
