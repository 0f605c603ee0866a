package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.writing.ui.PREVIEW_SUBMISSION
import eu.calrenex.kmp.writing.ui.components.WritingError
import eu.calrenex.kmp.writing.ui.components.text
import eu.calrenex.kmp.writing.ui.feedback.WritingReviewUiState
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_back_to_topics
import eu.calrenex.kmp.writing.ui.generated.resources.writing_review_failed_title
import eu.calrenex.kmp.writing.ui.generated.resources.writing_review_pending_body
import eu.calrenex.kmp.writing.ui.generated.resources.writing_review_pending_title
import eu.calrenex.kmp.writing.ui.generated.resources.writing_review_retry
import eu.calrenex.kmp.writing.ui.generated.resources.writing_review_retrying
import org.jetbrains.compose.resources.stringResource

/**
 * The pending state of the review screen. While a review is in flight the screen shows a calm
 * status line under the section header, the piece being reviewed, and nothing else — no
 * skeletons, no spinner. If the review fails without a submission, the failure shows inline
 * with Back to topics as the only affordance; if it fails with a submission, the failure shows
 * with Retry (labelled "Retrying…" and disabled while the review runs again) AND Back to
 * topics — a calm tutor failure must never strand the learner on a dead end.
 */
@Composable
fun PendingReview(
    state: WritingReviewUiState,
    onRetry: () -> Unit,
    onNavigateToTopics: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        horizontalAlignment = Alignment.Start,
    ) {
        // Read once into a local so the header title, the body text and the buttons all branch on
        // the same value within one composition.
        val error = state.error
        SectionHeader(
            title =
                stringResource(
                    if (error == null) {
                        Res.string.writing_review_pending_title
                    } else {
                        Res.string.writing_review_failed_title
                    },
                ),
            titleStyle = ArtyTheme.typography.cardTitle,
        )

        // The pending body is a muted caption, while the failure text below uses body style in
        // correctionRed; the header title also flips between pending and failed on this same null
        // check.
        if (error == null) {
            Text(
                text = stringResource(Res.string.writing_review_pending_body),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText1,
            )
        } else {
            Text(
                text = error.text(),
                style = ArtyTheme.typography.body,
                color = ArtyColors.correctionRed,
            )
            // Retry appears only when there is a submission to review again —
            // a SubmissionMissing failure ("read what you wrote first") has nothing to retry.
            Row(
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
                verticalAlignment = Alignment.Top,
            ) {
                // Retry is gated on the submission alone, not on the error kind; any failure that
                // still carries a submission gets Retry, and a state with neither hides it.
                if (state.submission != null) {
                    ArtyButton(
                        text =
                            stringResource(
                                if (state.isReviewing) {
                                    // While a retry runs, the error stays set and this branch
                                    // still renders, so the label switches rather than the whole
                                    // block swapping back to the pending status line.
                                    Res.string.writing_review_retrying
                                } else {
                                    Res.string.writing_review_retry
                                },
                            ),
                        onClick = onRetry,
                        enabled = !state.isReviewing,
                        icon = ArtyIcons.retry,
                    )
                }
                // Back to topics is outside the submission check, so every failure has at least
                // one way out, even when there is nothing to retry.
                ArtyButton(
                    text = stringResource(Res.string.writing_back_to_topics),
                    onClick = onNavigateToTopics,
                    primary = false,
                )
            }
        }

        // The piece is shown in both pending and failed states; it sits last so status and actions
        // stay above it, and it is omitted when there is no submission.
        state.submission?.let { submission ->
            YourTextCard(text = submission.text)
        }
    }
}

@Composable
private fun PendingReviewPreviewContent(state: WritingReviewUiState) {
    // Previews wrap the screen in ArtyTheme so spacing, typography and colours resolve as they do
    // in the app.
    ArtyTheme {
        PendingReview(state = state, onRetry = {}, onNavigateToTopics = {})
    }
}

/**
 * Review is cleared so the preview shows a submission still waiting for feedback rather than a
 * finished one.
 */
private val PREVIEW_PENDING = WritingReviewUiState(submission = PREVIEW_SUBMISSION.copy(review = null))

@Preview(widthDp = 1440)
@Composable
private fun PendingReviewPreview() = PendingReviewPreviewContent(PREVIEW_PENDING)

// A tutor failure after the piece was submitted: the piece is shown, the calm failure shows
// with Retry as the affordance.
@Preview(widthDp = 1440)
@Composable
private fun PendingReviewFailedPreview() =
    PendingReviewPreviewContent(
        PREVIEW_PENDING.copy(error = WritingError.Tutor(TutorFailure.Unreachable)),
    )

// The no-submission-left failure: a SubmissionMissing dead end has no piece to show and
// nothing to Retry — Back to topics is the only way out.
@Preview(widthDp = 1440)
@Composable
private fun PendingReviewMissingPiecePreview() =
    PendingReviewPreviewContent(
        WritingReviewUiState(error = WritingError.SubmissionMissing),
    )
