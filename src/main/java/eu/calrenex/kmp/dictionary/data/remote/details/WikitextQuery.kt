package eu.calrenex.kmp.dictionary.data.remote.details

import kotlinx.serialization.Serializable

/** The `query` object: with formatversion 2 the pages come as an array. */
@Serializable
internal data class WikitextQuery(
    val pages: List<WikitextPage> = emptyList(),
)
