package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.Serializable

/**
 * An error reply's envelope.
 */
@Serializable
internal data class GeminiError(
    val error: GeminiErrorBody? = null,
)
