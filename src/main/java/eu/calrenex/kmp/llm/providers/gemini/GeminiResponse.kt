/*
 * Decoded Gemini reply; a missing candidates field decodes as an empty list.
 */
package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.Serializable

@Serializable
internal data class GeminiResponse(
    val candidates: List<GeminiCandidate> = emptyList(),
)
