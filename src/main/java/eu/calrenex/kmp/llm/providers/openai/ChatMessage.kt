/*
 * Serializable chat message that pairs a role string with its text content.
 */
package eu.calrenex.kmp.llm.providers.openai

import kotlinx.serialization.Serializable

@Serializable
data class ChatMessage(
    val role: String,
    val content: String,
)
