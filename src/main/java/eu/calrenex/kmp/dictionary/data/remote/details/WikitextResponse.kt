package eu.calrenex.kmp.dictionary.data.remote.details

import kotlinx.serialization.Serializable

/**
 * The MediaWiki query answer (formatversion 2): `{"query":{"pages":[...]}}`; absent keys decode to null.
 */
@Serializable
internal data class WikitextResponse(
    val query: WikitextQuery? = null,
)
