package eu.calrenex.kmp.llm.providers.openai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The chat-completions request body; a null field is left out of the JSON.
 */
@Serializable
internal data class ChatCompletionRequest(
    val model: String,
    val messages: List<ChatMessage>,
    @SerialName("max_tokens") val maxTokens: Int? = null,
    @SerialName("max_completion_tokens") val maxCompletionTokens: Int? = null,
    val temperature: Double? = null,
    @SerialName("reasoning_effort") val reasoningEffort: String? = null,
    @SerialName("response_format") val responseFormat: ChatResponseFormat? = null,
)
