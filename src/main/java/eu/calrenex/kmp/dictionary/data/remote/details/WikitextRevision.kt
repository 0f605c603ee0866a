/*
 * Deserializes one revision object. Its slots field is nullable and defaults to null, so the JSON
 * may omit it.
 */
package eu.calrenex.kmp.dictionary.data.remote.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WikitextRevision(
    @SerialName("slots")
    val slots: WikitextSlots? = null
)
