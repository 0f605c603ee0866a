/*
 * Preview lambda that renders HeadlineCard with the headline from the shared PREVIEW_REVIEW
 * sample.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW

internal val headlineCardPreview: @Composable () -> Unit = {
    HeadlineCard(PREVIEW_REVIEW.headline)
}
