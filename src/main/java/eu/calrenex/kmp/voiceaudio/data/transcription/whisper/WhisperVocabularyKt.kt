@file:JvmName("WhisperVocabularyKt")

package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import kotlinx.serialization.json.Json

/**
 * Lenient reader for `tokenizer.json`: unknown keys are ignored.
 */
internal val TOKENIZER_JSON = Json { ignoreUnknownKeys = true }

/**
 * GPT-2's byte-to-character table - the encoding the tokenizer's strings are written in. Printable
 * bytes map to themselves; the remaining 68 (spaces and control bytes) are lifted above U+00FF in
 * byte order, so every byte has exactly one character and decoding back is a plain lookup.
 */
internal val BYTE_OF_CHARACTER: Map<Char, Byte> = buildMap {
    // These ranges hold 94 + 12 + 82 = 188 codes; the other 68 bytes are lifted below.
    val printable =
        ('!'.code..'~'.code) + ('¡'.code..'¬'.code) + ('®'.code..'ÿ'.code)
    // toByte wraps codes above 127, so 'ÿ' (255) is stored as -1, the same bit pattern.
    for (code in printable) this[code.toChar()] = code.toByte()
    var lifted = 0
    for (byte in 0..255) {
        // Bytes 0 through 32 are lifted first, so byte 0 maps to U+0100 and the space byte 32 maps
        // to U+0120.
        if (byte !in printable) this[(256 + lifted++).toChar()] = byte.toByte()
    }
}

/**
 * A control token is wrapped in `<|` and `|>`; requiring both ends keeps ordinary tokens that merely
 * contain `<|`.
 */
internal fun String.isControlToken() = startsWith("<|") && endsWith("|>")
