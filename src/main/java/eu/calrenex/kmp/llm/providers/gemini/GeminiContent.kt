package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.Serializable

/**
 * One turn ("user" or "model"; none for the system instruction) and its parts.
 */
@Serializable
internal data class GeminiContent(
    val role: String? = null,
    val parts: List<GeminiPart> = emptyList(),
)
