package eu.calrenex.kmp.speaking.data

import kotlinx.serialization.Serializable

/** Persisted shape of one correction (all fields optional for robust decoding). */
@Serializable
data class StoredCorrection(
    val wrong: String = "",
    val right: String = "",
    val note: String = "",
)
