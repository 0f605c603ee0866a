/*
 * Serializable review correction record, where any field absent from the JSON decodes as an empty
 * string.
 */
package eu.calrenex.kmp.writing.data.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class ReviewCorrectionJson(
    val wrong: String = "",
    val right: String = "",
    val note: String = "",
)
