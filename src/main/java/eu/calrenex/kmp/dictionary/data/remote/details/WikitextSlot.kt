/*
 * Holds a slot's content text, which defaults to null when the content key is absent.
 */
package eu.calrenex.kmp.dictionary.data.remote.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WikitextSlot(
    @SerialName("content")
    val content: String? = null
)
