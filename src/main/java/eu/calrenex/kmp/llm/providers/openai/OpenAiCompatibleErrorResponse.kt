/*
 * Deserializable error body whose `error` detail defaults to null when the field is absent.
 */
package eu.calrenex.kmp.llm.providers.openai

import kotlinx.serialization.Serializable

@Serializable
internal data class OpenAiCompatibleErrorResponse(
    val error: OpenAiCompatibleErrorDetail? = null,
)
