package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One part of a turn: text, or inline data such as a recording.
 */
@Serializable
internal data class GeminiPart(
    val text: String? = null,
    @SerialName("inline_data") val inlineData: GeminiInlineData? = null,
)
