/*
 * Preview lambdas render the same ScoreCardView with two score entries from PREVIEW_REVIEW,
 * vocabulary and grammar, so both can be compared.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW

internal val vocabularyScoreCardPreview: @Composable () -> Unit = {
    ScoreCardView(PREVIEW_REVIEW.vocabulary)
}

internal val grammarScoreCardPreview: @Composable () -> Unit = {
    ScoreCardView(PREVIEW_REVIEW.grammar)
}
