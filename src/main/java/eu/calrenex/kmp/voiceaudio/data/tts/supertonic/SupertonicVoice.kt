/*
 * Reads a voice style file into flat float buffers with their shapes, one pair for the latent
 * style and one for the duration style. load parses the JSON, and styleOf flattens each nested
 * data array in order while taking dims as the shape.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class SupertonicVoice(
    val latentStyle: FloatArray,
    val latentShape: LongArray,
    val durationStyle: FloatArray,
    val durationShape: LongArray,
) {
    companion object {
        /** Loads a voice style file: {style_ttl, style_dp}. */
        fun load(path: String): SupertonicVoice {
            val root = Json.parseToJsonElement(File(path).readText()).jsonObject
            val latent = styleOf(root.getValue("style_ttl").jsonObject)
            val duration = styleOf(root.getValue("style_dp").jsonObject)
            return SupertonicVoice(latent.first, latent.second, duration.first, duration.second)
        }

        /**
         * Nested arrays are walked depth-first, so [[1,2],[3]] yields 1, 2, 3; an empty array adds
         * nothing, and without dims the shape falls back to [1, count], here [1, 3].
         */
        private fun styleOf(style: JsonObject): Pair<FloatArray, LongArray> {
            val values = mutableListOf<Float>()
            fun walk(element: JsonElement) {
                val array = element.jsonArray
                if (array.isEmpty()) return
                if (array.first() is JsonArray) array.forEach(::walk)
                else array.forEach { values.add(it.jsonPrimitive.content.toFloat()) }
            }
            walk(style.getValue("data"))
            val shape = style["dims"]?.jsonArray?.map { it.jsonPrimitive.content.toLong() }
                ?: listOf(1L, values.size.toLong())
            return values.toFloatArray() to shape.toLongArray()
        }
    }
}
