package eu.calrenex.kmp.dictionary.data.remote.dictionary

import kotlinx.serialization.Serializable

/** One sense of a dictionary entry: its definition and its tags. */
@Serializable
internal data class FreeDictionarySense(
    val definition: String = "",
    val tags: List<String> = emptyList(),
    val form_of: List<FreeDictionaryFormOf>? = null,
)
