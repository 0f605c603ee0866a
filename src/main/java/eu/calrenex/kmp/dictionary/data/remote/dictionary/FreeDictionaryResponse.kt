/*
 * Internal serializable wrapper holding FreeDictionaryEntry items, which decodes to an empty list
 * when entries is absent.
 */
package eu.calrenex.kmp.dictionary.data.remote.dictionary

import kotlinx.serialization.Serializable

@Serializable
internal data class FreeDictionaryResponse(
    val entries: List<FreeDictionaryEntry> = emptyList(),
)
