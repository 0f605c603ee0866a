/*
 * Decoded reply message of a chat choice; a missing content field decodes as null.
 */
package eu.calrenex.kmp.llm.providers.openai

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatAnswer(
    val content: String? = null,
)
