/*
 * Reads the model's JSON settings file and keeps four integers: sample rate and base chunk size
 * come from the "ae" object, while chunk compress factor and latent dimension come from the "ttl"
 * object.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import java.io.File

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Constants from `onnx/tts.json` that the pipeline needs to turn a duration
 * into a latent-frame count and into audio samples. */
class SupertonicConfig(
    val sampleRate: Int,
    val baseChunkSize: Int,
    val chunkCompressFactor: Int,
    val latentDim: Int,
) {
    companion object {
        /**
         * Reads the whole file as text, so an unreadable path throws; any missing key throws from
         * getValue.
         */
        fun load(path: String): SupertonicConfig {
            val root = Json.parseToJsonElement(File(path).readText()).jsonObject
            val autoencoder = root.getValue("ae").jsonObject
            val latent = root.getValue("ttl").jsonObject
            // Each field is read as its primitive's string content and parsed with toInt, so a
            // non-integer value throws NumberFormatException.
            return SupertonicConfig(
                sampleRate = autoencoder.getValue("sample_rate").jsonPrimitive.content.toInt(),
                baseChunkSize = autoencoder.getValue("base_chunk_size").jsonPrimitive.content.toInt(),
                chunkCompressFactor = latent.getValue("chunk_compress_factor").jsonPrimitive.content.toInt(),
                latentDim = latent.getValue("latent_dim").jsonPrimitive.content.toInt(),
            )
        }
    }
}
