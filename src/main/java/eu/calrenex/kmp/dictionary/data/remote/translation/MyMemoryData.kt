/*
 * Holds the translatedText field decoded from JSON, which is null when the key is absent.
 */
package eu.calrenex.kmp.dictionary.data.remote.translation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MyMemoryData(
    @SerialName("translatedText")
    val translatedText: String? = null,
)
