/*
 * Preview lambdas render CorrectionsCard from the shared PREVIEW_REVIEW corrections.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW

internal val correctionsCardPreview: @Composable () -> Unit = {
    CorrectionsCard(PREVIEW_REVIEW.corrections)
}

/**
 * take(1) keeps at most the first correction, so the card shows a single item.
 */
internal val correctionsCardTakePreview: @Composable () -> Unit = {
    CorrectionsCard(PREVIEW_REVIEW.corrections.take(1))
}
