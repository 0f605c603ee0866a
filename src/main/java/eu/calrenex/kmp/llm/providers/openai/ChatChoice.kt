/*
 * One decoded chat choice; JSON key finish_reason maps to finishReason, and absent fields decode
 * as null.
 */
package eu.calrenex.kmp.llm.providers.openai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ChatChoice(
    val message: ChatAnswer? = null,
    @SerialName("finish_reason") val finishReason: String? = null,
)
