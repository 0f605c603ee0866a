/*
 * Maps the serialized main key to a WikitextSlot and leaves it null when the key is missing.
 */
package eu.calrenex.kmp.dictionary.data.remote.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class WikitextSlots(
    @SerialName("main")
    val main: WikitextSlot? = null
)
