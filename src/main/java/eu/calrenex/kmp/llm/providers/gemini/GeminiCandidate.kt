/*
 * Decodes one Gemini response candidate, pairing optional content with its finish reason.
 */
package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let JSON missing either key still decode.
 */
@Serializable
internal data class GeminiCandidate(
    val content: GeminiContent? = null,
    @SerialName("finishReason")
    val finishReason: String? = null,
)
