/*
 * Keeps one composable lambda that renders CorrectionRow for the first correction in
 * PREVIEW_REPORT, returned unchanged by its getter.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.PREVIEW_REPORT

object ComposableSingletonsCorrectionRowKt {
    /**
     * first() throws if PREVIEW_REPORT.corrections is empty, and only when the lambda runs, not
     * when the object loads.
     */
    private val correctionRowPreview: @Composable () -> Unit = {
        CorrectionRow(
            correction = PREVIEW_REPORT.corrections.first(),
        )
    }

    fun getCorrectionRowPreview(): @Composable () -> Unit = correctionRowPreview
}
