/*
 * Renders the feedback screen for one writing submission. WritingReviewScreen gets a
 * WritingReviewViewModel from Koin, parameterised with the route, collects its state and passes
 * that snapshot, along with the retry and save-word actions, to WritingReviewScreenContent. The
 * content composable reads only the WritingReviewUiState it is given, which lets the previews
 * drive it with fixed states. Data flows down from state into the cards, and user actions flow
 * back only through the three lambdas.
 */
package eu.calrenex.kmp.writing.ui.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.ui.PREVIEW_SAVED_LEMMAS
import eu.calrenex.kmp.writing.ui.PREVIEW_SUBMISSION
import eu.calrenex.kmp.writing.ui.WritingReviewRoute
import eu.calrenex.kmp.writing.ui.components.WritingHeader
import eu.calrenex.kmp.writing.ui.feedback.components.CorrectionsCard
import eu.calrenex.kmp.writing.ui.feedback.components.HeadlineCard
import eu.calrenex.kmp.writing.ui.feedback.components.ImprovementsCard
import eu.calrenex.kmp.writing.ui.feedback.components.PendingReview
import eu.calrenex.kmp.writing.ui.feedback.components.PolishedCard
import eu.calrenex.kmp.writing.ui.feedback.components.ScoreCardView
import eu.calrenex.kmp.writing.ui.feedback.components.WordsToAddCard
import eu.calrenex.kmp.writing.ui.feedback.components.WhatWentWellCard
import eu.calrenex.kmp.writing.ui.feedback.components.YourTextCard

@Composable
fun WritingReviewScreen(
    route: WritingReviewRoute,
    onNavigateToTopics: () -> Unit,
    viewModel: WritingReviewViewModel = koinViewModel { parametersOf(route) },
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // state only updates while the screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    WritingReviewScreenContent(
        state = state,
        onNavigateToTopics = onNavigateToTopics,
        onRetry = viewModel::retry,
        onSaveWord = viewModel::saveSuggestedWord,
    )
}

@Composable
fun WritingReviewScreenContent(
    state: WritingReviewUiState,
    onNavigateToTopics: () -> Unit,
    onRetry: () -> Unit,
    onSaveWord: (WritingReview.SuggestedWord) -> Unit,
    modifier: Modifier = Modifier,
) {
    // verticalScroll wraps the whole column, so the header and every card scroll together as one
    // unit.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
    ) {
        val submission = state.submission

        // A null submission gives an empty title instead of hiding the header, so back navigation
        // is still available before any data arrives.
        WritingHeader(
            title = submission?.topicTitle ?: "",
            onNavigateBack = onNavigateToTopics,
        )

        // Without a review yet, show the pending state instead of the score and feedback cards.
        val review = state.review
        if (review == null) {
            PendingReview(state = state, onRetry = onRetry, onNavigateToTopics = onNavigateToTopics)
            // return@Column exits only the column lambda. The score row and all feedback cards are
            // skipped, while the header and the pending view stay on screen.
            return@Column
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
            verticalAlignment = Alignment.Top,
        ) {
            // Each card has weight 1f, so the three scores split the row width into equal thirds
            // after the two spacers are taken out.
            ScoreCardView(review.grammar, Modifier.weight(1f))
            ScoreCardView(review.vocabulary, Modifier.weight(1f))
            ScoreCardView(review.structure, Modifier.weight(1f))
        }

        HeadlineCard(review.headline)

        // This card depends on the submission rather than the review, so it is skipped whenever
        // the submission is null, even if a review exists.
        state.submission?.let { YourTextCard(text = it.text) }

        // Unlike the cards below it, this one is shown whenever a review exists.
        WhatWentWellCard(review.whatWentWell)

        if (review.corrections.isNotEmpty()) CorrectionsCard(review.corrections)
        if (review.improvements.isNotEmpty()) ImprovementsCard(review.improvements)

        // Sections without content are hidden.
        if (review.polishedVersion.isNotBlank()) PolishedCard(review.polishedVersion)
        if (review.wordsToAdd.isNotEmpty()) {
            // The card gets the suggestions, the lemmas already saved and the save callback, which
            // leads back to the view model.
            WordsToAddCard(
                words = review.wordsToAdd,
                savedLemmas = state.savedWordLemmas,
                onSaveWord = onSaveWord,
            )
        }
    }
}

@Composable
private fun WritingReviewPreviewContent(state: WritingReviewUiState) {
    // Previews use the light theme and no-op callbacks, so they show layout only.
    ArtyTheme(darkTheme = false) {
        WritingReviewScreenContent(
            state = state,
            onNavigateToTopics = {},
            onRetry = {},
            onSaveWord = {},
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingReviewScreenPreview() {
    WritingReviewPreviewContent(
        WritingReviewUiState(submission = PREVIEW_SUBMISSION, savedWordLemmas = PREVIEW_SAVED_LEMMAS),
    )
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingReviewScreenOfflinePreview() {
    // Review without a polished version or words to add; those sections are hidden.
    val review = requireNotNull(PREVIEW_SUBMISSION.review)
    WritingReviewPreviewContent(
        WritingReviewUiState(
            submission = PREVIEW_SUBMISSION.copy(
                review = review.copy(polishedVersion = "", wordsToAdd = emptyList()),
            ),
        ),
    )
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingReviewScreenPendingPreview() {
    // Setting the submission's review to null makes this preview show the screen with no review
    // data.
    WritingReviewPreviewContent(
        WritingReviewUiState(submission = PREVIEW_SUBMISSION.copy(review = null)),
    )
}
