/*
 * Inline payload pairing a MIME type, serialized under the key mime_type, with its data string.
 */
package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GeminiInlineData(
  @SerialName("mime_type") val mimeType: String,
  val data: String,
)
