/*
 * Serializable response format request that holds only a type string.
 */
package eu.calrenex.kmp.llm.providers.openai

import kotlinx.serialization.Serializable

@Serializable
data class ChatResponseFormat(
    val type: String,
)
