package eu.calrenex.kmp.llm.providers.openai

import kotlinx.serialization.Serializable

/** The `error` object within an [OpenAiCompatibleErrorResponse]; carries the human-readable
 * message, which may be absent. */
@Serializable
internal data class OpenAiCompatibleErrorDetail(val message: String? = null)
