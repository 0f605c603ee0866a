package eu.calrenex.kmp.reading.ui.library

import org.jetbrains.compose.resources.StringResource

/**
 * The transient progress/result of an in-flight or just-failed import. The error is a
 * [StringResource] (never text) so the message is resolved at the point of display.
 */
data class ImportState(
    val inProgress: Boolean = false,
    val error: StringResource? = null,
)
