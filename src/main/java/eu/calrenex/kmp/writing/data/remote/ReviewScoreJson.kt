/*
 * Holds one decoded label, grade and score; any key absent from the JSON becomes an empty string
 * or zero.
 */
package eu.calrenex.kmp.writing.data.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class ReviewScoreJson(
    val label: String = "",
    val grade: String = "",
    val score: Int = 0,
)
