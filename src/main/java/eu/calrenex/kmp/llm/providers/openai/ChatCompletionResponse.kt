/*
 * Deserialized chat completion reply; choices defaults to empty when the field is absent.
 */
package eu.calrenex.kmp.llm.providers.openai

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatCompletionResponse(
    val choices: List<ChatChoice> = emptyList(),
)
