package eu.calrenex.kmp.llm.providers.claude

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A Messages API reply: its content blocks and why it stopped.
 */
@Serializable
internal data class ClaudeResponse(
    val content: List<ClaudeContentBlock> = emptyList(),
    @SerialName("stop_reason") val stopReason: String? = null,
)
