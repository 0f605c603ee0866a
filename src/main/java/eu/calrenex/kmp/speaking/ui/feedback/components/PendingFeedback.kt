/*
 * Renders the feedback area before any assessment exists by choosing one of three layouts from a
 * FeedbackUiState: a failure with a retry button, an offer to request feedback, or a waiting
 * message. Both buttons report through the single onRequestFeedback callback, so the caller
 * decides what a request or retry does. Three previews show each layout at 480 dp width.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.speaking.ui.components.text
import eu.calrenex.kmp.speaking.ui.feedback.FeedbackUiState
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_feedback_failed
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_feedback_get
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_feedback_not_assessed
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_feedback_offer
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_feedback_reading
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_feedback_reading_body
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_feedback_retry
import org.jetbrains.compose.resources.stringResource

/**
 * The layout is chosen by state.error first, then by state.canRequest. state.isGenerating is not
 * read, so the waiting text appears whenever there is no error and canRequest is false.
 */
@Composable
fun PendingFeedback(
    state: FeedbackUiState,
    onRequestFeedback: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        horizontalAlignment = Alignment.Start,
    ) {
        // A failed request takes precedence over the offer and the in-progress message.
        state.error?.let { error ->
            SectionHeader(title = stringResource(Res.string.speaking_feedback_failed))
            // The message comes from the error's text() extension rather than a fixed string
            // resource, and it is shown in correction red.
            Text(
                text = error.text(),
                style = ArtyTheme.typography.body,
                color = ArtyColors.correctionRed,
            )
            // Retry reuses the same callback as the first request, so to the caller a retry is
            // just another request.
            ArtyButton(
                text = stringResource(Res.string.speaking_feedback_retry),
                onClick = onRequestFeedback,
            )
        } ?: if (state.canRequest) {
            // The elvis operator reaches this branch only when error is null, and only while the
            // let block above keeps ending in a non-null value; otherwise this branch would also
            // render after the error.
            SectionHeader(title = stringResource(Res.string.speaking_feedback_not_assessed))
            Text(
                text = stringResource(Res.string.speaking_feedback_offer),
                style = ArtyTheme.typography.body,
                color = ArtyColors.mutedText3,
            )
            ArtyButton(
                text = stringResource(Res.string.speaking_feedback_get),
                onClick = onRequestFeedback,
            )
        } else {
            // This branch is reached with no error and canRequest false. It offers no button, so
            // the user cannot start a request from this layout.
            Text(
                text = stringResource(Res.string.speaking_feedback_reading),
                style = ArtyTheme.typography.body,
                color = ArtyColors.mutedText1,
            )
            Text(
                text = stringResource(Res.string.speaking_feedback_reading_body),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText1,
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun PendingFeedbackGeneratingPreview() = ArtyTheme {
    // canRequest false with no error selects the waiting text.
    PendingFeedback(
        state = FeedbackUiState(canRequest = false, isGenerating = true),
        onRequestFeedback = {},
    )
}

@Preview(widthDp = 480)
@Composable
private fun PendingFeedbackOfferPreview() = ArtyTheme {
    // canRequest true with no error selects the offer layout.
    PendingFeedback(
        state = FeedbackUiState(canRequest = true, isGenerating = false),
        onRequestFeedback = {},
    )
}

@Preview(widthDp = 480)
@Composable
private fun PendingFeedbackErrorPreview() = ArtyTheme {
    // The error layout appears even though canRequest is false, because the error check comes
    // before canRequest.
    PendingFeedback(
        state = FeedbackUiState(
            canRequest = false,
            error = TutorFailure.LocalModelMissing,
            isGenerating = false,
        ),
        onRequestFeedback = {},
    )
}
