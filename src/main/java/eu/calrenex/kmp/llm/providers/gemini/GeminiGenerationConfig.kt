/*
 * Holds Gemini generation settings for serialization, with temperature and an output token cap as
 * required values.
 */
package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response MIME type defaults to null, and thinking settings default to a fresh ThinkingConfig().
 */
@Serializable
internal data class GeminiGenerationConfig(
  val temperature: Double,
  val maxOutputTokens: Int,
  @SerialName("responseMimeType") val responseMimeType: String? = null,
  @SerialName("thinkingConfig") val thinkingConfig: ThinkingConfig = ThinkingConfig(),
)
