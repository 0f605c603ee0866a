/*
 * Holds one labelled grade and numeric score for kotlinx serialization.
 */
package eu.calrenex.kmp.speaking.conversation

import kotlinx.serialization.Serializable

/**
 * Each default lets decoding succeed when that field is absent.
 */
@Serializable
internal data class ScoreJson(val label: String = "", val grade: String = "", val score: Int = 0)
