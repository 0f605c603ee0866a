package eu.calrenex.kmp.dictionary.data.remote.dictionary

import kotlinx.serialization.Serializable

/** A sense's `form_of` reference: the word it is a form of and that word's grammatical gender. */
@Serializable
internal data class FreeDictionaryFormOf(
    val word: String = "",
    val gender: String? = null,
)
