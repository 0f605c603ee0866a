package eu.calrenex.kmp.llm.providers.claude

import kotlinx.serialization.Serializable

/** One block of a reply's content; only a text block contributes to the answer. */
@Serializable
internal data class ClaudeContentBlock(
    val type: String = "",
    val text: String? = null,
)
