/*
 * Holds a request body serialized with kotlinx.serialization, where maxTokens is written under the
 * key max_tokens.
 */
package eu.calrenex.kmp.llm.providers.claude

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so callers may leave out temperature, thinking and system.
 */
@Serializable
internal data class ClaudeRequest(
    val model: String,
    @SerialName("max_tokens") val maxTokens: Int,
    val temperature: Double? = null,
    val thinking: ClaudeThinking? = null,
    val system: String? = null,
    val messages: List<ClaudeMessage>,
)
