/*
 * Decodes a Gemini error body's details list, which falls back to empty when the field is absent.
 */
package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.Serializable

@Serializable
internal data class GeminiErrorBody(
    val details: List<GeminiErrorDetail> = emptyList(),
)
