/*
 * Immutable snapshot of a recognition test, held as the test field of the personalisation screen
 * state.
 */
package eu.calrenex.kmp.settings.ui.personalisation

import androidx.compose.runtime.Immutable

@Immutable
data class RecognitionTest(
    val isRunning: Boolean = false,
    val partial: String = "",
    val heard: String = "",
    val silentForMs: Long = 0L,
    val hasRun: Boolean = false,
)
