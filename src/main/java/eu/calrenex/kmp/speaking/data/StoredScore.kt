/*
 * Serializable score record; a missing label, value or percent falls back to its default.
 */
package eu.calrenex.kmp.speaking.data

import kotlinx.serialization.Serializable

@Serializable
data class StoredScore(
    val label: String = "",
    val value: String = "",
    val percent: Int = 0,
)
