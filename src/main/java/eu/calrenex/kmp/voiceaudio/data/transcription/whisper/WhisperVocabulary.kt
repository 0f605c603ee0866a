package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Whisper's vocabulary, read from a Hugging Face `tokenizer.json`: each token is a string over
 * GPT-2's printable byte alphabet. It names the control tokens and turns decoded ids back into text.
 */
internal class WhisperVocabulary(
    /** Token by id; ids with no token hold null. */
    private val tokens: Array<String?>,
    /** `<|startoftranscript|>` - the decoder's prompt starts here. */
    val startOfTranscript: Int,
    /** `<|de|>` - the German language token. */
    val german: Int,
    /** `<|transcribe|>` - the transcription task token. */
    val transcribe: Int,
    /** `<|notimestamps|>` - plain text without timing tokens. */
    val noTimestamps: Int,
    /** `<|endoftext|>` - generation stops here. */
    val endOfText: Int,
    /** `<|0.00|>` - the first timestamp token, or null on a vocabulary without one. */
    val timestampBegin: Int?,
) {
    /** Decodes generated ids into text: skips unknown ids and control tokens, maps the byte-level
     * characters back to bytes, decodes those as UTF-8 and trims the result. */
    fun decode(ids: List<Int>): String {
        // Bytes from all tokens are gathered before decoding, because one multi-byte UTF-8
        // character can be split across two tokens.
        val bytes = ArrayList<Byte>()
        // Ids outside the array are dropped by getOrNull, and ids with no token are dropped by
        // mapNotNull.
        for (token in ids.mapNotNull { id -> tokens.getOrNull(id) }) {
            if (token.isControlToken()) continue
            // Characters outside the byte table add nothing.
            for (character in token) bytes += BYTE_OF_CHARACTER[character] ?: continue
        }
        // Malformed UTF-8 is replaced rather than thrown. Trimming drops the leading space the
        // first word token carries.
        return bytes.toByteArray().decodeToString().trim()
    }

    companion object {
        /**
         * Builds the vocabulary from the contents of a Hugging Face `tokenizer.json`. Throws if a
         * required control token is missing.
         */
        fun parse(json: String): WhisperVocabulary {
            val root = TOKENIZER_JSON.parseToJsonElement(json).jsonObject
            val ids = mutableMapOf<String, Int>()
            // The base vocabulary maps token to id; added tokens (the control tokens) extend it.
            root["model"]?.jsonObject?.get("vocab")?.jsonObject?.forEach { (token, id) ->
                ids[token] = id.jsonPrimitive.content.toInt()
            }
            (root["added_tokens"] as? JsonArray)?.forEach { entry ->
                val token = entry.jsonObject["content"]?.jsonPrimitive?.content ?: return@forEach
                // The id is read as text, so toInt below throws on a non-integer value.
                val id = entry.jsonObject["id"]?.jsonPrimitive?.content ?: return@forEach
                // An added token replaces a base entry with the same string.
                ids[token] = id.toInt()
            }
            // Sized to the highest id plus one, so ids with no token stay null. An empty map still
            // yields one slot. A negative id would throw below.
            val tokens = arrayOfNulls<String>((ids.values.maxOrNull() ?: 0) + 1)
            // If two tokens share an id, the later one in map order wins.
            for ((token, id) in ids) tokens[id] = token
            return WhisperVocabulary(
                tokens = tokens,
                startOfTranscript = ids.required("<|startoftranscript|>"),
                german = ids.required("<|de|>"),
                transcribe = ids.required("<|transcribe|>"),
                noTimestamps = ids.required("<|notimestamps|>"),
                endOfText = ids.required("<|endoftext|>"),
                timestampBegin = ids["<|0.00|>"],
            )
        }

        private fun Map<String, Int>.required(token: String): Int =
            this[token] ?: error("Whisper's vocabulary is missing $token")
    }
}
