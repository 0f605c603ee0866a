package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.Serializable

/**
 * A generateContent request body: an optional system instruction, the dialog and the generation
 * settings.
 */
@Serializable
internal data class GeminiRequest(
    val systemInstruction: GeminiContent? = null,
    val contents: List<GeminiContent>,
    val generationConfig: GeminiGenerationConfig,
)
