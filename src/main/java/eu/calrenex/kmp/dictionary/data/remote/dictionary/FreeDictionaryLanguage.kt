/*
 * Serializable language record whose code is null when that field is missing from decoded data.
 */
package eu.calrenex.kmp.dictionary.data.remote.dictionary

import kotlinx.serialization.Serializable

@Serializable
data class FreeDictionaryLanguage(
    val code: String? = null,
)
