/*
 * Serializable review improvement record, whose title and suggestion decode as empty strings when
 * absent from the JSON.
 */
package eu.calrenex.kmp.writing.data.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class ReviewImprovementJson(
    val title: String = "",
    val suggestion: String = "",
)
