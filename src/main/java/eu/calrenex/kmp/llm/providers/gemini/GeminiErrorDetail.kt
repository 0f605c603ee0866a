/*
 * Holds one error detail's retryDelay as raw unparsed text, or null when the field is absent.
 */
package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GeminiErrorDetail(
    @SerialName("retryDelay")
    val retryDelay: String? = null,
)
