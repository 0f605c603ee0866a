package eu.calrenex.kmp.dictionary.data.remote.details

import kotlinx.serialization.Serializable

/** One page of the answer; a missing page has no revisions. */
@Serializable
internal data class WikitextPage(
    val revisions: List<WikitextRevision> = emptyList(),
)
