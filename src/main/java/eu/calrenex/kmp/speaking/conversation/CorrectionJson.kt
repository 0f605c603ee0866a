/*
 * Describes one correction (wrong text, right text, note) for kotlinx.serialization.
 */
package eu.calrenex.kmp.speaking.conversation

import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let decoding accept objects that omit any field.
 */
@Serializable
internal data class CorrectionJson(
    val wrong: String = "",
    val right: String = "",
    val note: String = "",
)
