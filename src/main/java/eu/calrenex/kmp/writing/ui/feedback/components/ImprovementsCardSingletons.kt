/*
 * Preview lambda that renders ImprovementsCard with the improvements list from the shared
 * PREVIEW_REVIEW sample.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW

internal val improvementsCardPreview: @Composable () -> Unit = {
    ImprovementsCard(PREVIEW_REVIEW.improvements)
}
