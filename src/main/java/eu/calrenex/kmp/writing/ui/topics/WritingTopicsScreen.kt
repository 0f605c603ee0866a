/*
 * Renders the writing topics screen as one two-column lazy grid: a header, then topic cards or an
 * empty-level note, an optional free-topic card, and today's submissions or a nothing-written
 * card. WritingTopicsScreen collects the view model's state and hands it to
 * WritingTopicsScreenContent, along with delete callbacks bound to that view model; the content
 * function keeps no state of its own. Deleting takes two steps. A row's delete button only
 * requests it, and the confirmation dialog shows while state.pendingDeletion is set. Previews call
 * the content function directly with fixed states and no-op delete actions.
 */
package eu.calrenex.kmp.writing.ui.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.PREVIEW_FREE_TOPIC
import eu.calrenex.kmp.writing.ui.PREVIEW_SUBMISSIONS
import eu.calrenex.kmp.writing.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.writing.ui.components.DeleteSubmissionDialog
import eu.calrenex.kmp.writing.ui.components.SubmissionRow
import eu.calrenex.kmp.writing.ui.components.WritingDeleteActions
import eu.calrenex.kmp.writing.ui.components.NoWritingDeleteActions
import eu.calrenex.kmp.writing.ui.components.openSubmission
import eu.calrenex.kmp.writing.ui.topics.components.EmptyLevelNote
import eu.calrenex.kmp.writing.ui.topics.components.FreeTopicCard
import eu.calrenex.kmp.writing.ui.topics.components.TodayHeader
import eu.calrenex.kmp.writing.ui.topics.components.TopicsHeader
import eu.calrenex.kmp.design.components.molecules.TopicCard
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.clip
import org.koin.compose.viewmodel.koinViewModel

/** Fixed number of topic columns in the grid. */
private const val TOPIC_GRID_COLUMNS = 2

/** Bottom padding below the last grid row. */
private val GRID_BOTTOM_SPACE = 72.dp

/** Topic picker with today's submissions below it. */
@Composable
fun WritingTopicsScreen(
    onNavigateToEditor: (topicId: String, submissionId: String?) -> Unit,
    onNavigateToReview: (submissionId: String) -> Unit,
    onNavigateToHistory: () -> Unit,
    viewModel: WritingTopicsViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop being read while the screen is below
    // the started state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The three method references are passed by position, so their order must match the request,
    // confirm and dismiss parameters of WritingDeleteActions.
    WritingTopicsScreenContent(
        state = state,
        onNavigateToEditor = onNavigateToEditor,
        onNavigateToReview = onNavigateToReview,
        onNavigateToHistory = onNavigateToHistory,
        actions = WritingDeleteActions(
            viewModel::onDeleteRequested,
            viewModel::onDeleteConfirmed,
            viewModel::onDeleteDismissed,
        ),
    )
}

@Composable
internal fun WritingTopicsScreenContent(
    state: WritingTopicsUiState,
    onNavigateToEditor: (topicId: String, submissionId: String?) -> Unit,
    onNavigateToReview: (submissionId: String) -> Unit,
    onNavigateToHistory: () -> Unit,
    actions: WritingDeleteActions,
    modifier: Modifier = Modifier,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(TOPIC_GRID_COLUMNS),
        modifier = modifier.fillMaxSize(),
        contentPadding =
            PaddingValues(
                start = ArtyTheme.spacing.space52,
                top = ArtyTheme.spacing.space44,
                end = ArtyTheme.spacing.space52,
                bottom = GRID_BOTTOM_SPACE,
            ),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space18),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space18),
    ) {
        // Headers and notes go through fullWidth so that each spans both columns instead of
        // sitting in one cell beside a topic card.
        fullWidth { TopicsHeader() }

        // With no topics, items below adds nothing, so this note is the only thing between the
        // header and the free topic.
        if (state.topics.isEmpty()) {
            fullWidth { EmptyLevelNote(level = state.level) }
        }
        // Ids are used as keys and must be unique, because a lazy grid rejects duplicate keys.
        // Clip comes before clickable so the press ripple stays inside the card's rounded shape.
        // Cards open the editor with a null submission id.
        items(items = state.topics, key = { it.id }) { topic ->
            TopicCard(
                topic.title,
                topic.description,
                topic.level?.code.orEmpty(),
                Modifier.clip(ArtyTheme.shapes.cardLarge).clickable { onNavigateToEditor(topic.id, null) },
            )
        }

        // The free-topic card appears only when the state holds one, and it opens the editor the
        // same way as the grid cards.
        state.freeTopic?.let { free ->
            fullWidth { FreeTopicCard(topic = free, onOpen = { onNavigateToEditor(free.id, null) }) }
        }

        // The count is the size of today's list, so it reads 0 in the case handled just below.
        fullWidth { TodayHeader(count = state.today.size, onNavigateToHistory = onNavigateToHistory) }

        if (state.today.isEmpty()) {
            fullWidth { NothingWrittenCard() }
        }
        // Submissions are added one by one through fullWidth, not through items, so that each row
        // spans the full width. Each row is keyed by its submission id.
        state.today.forEach { submission ->
            fullWidth(key = submission.id) {
                // Whether a row opens the editor or the review is decided by openSubmission, which
                // receives both navigation callbacks.
                SubmissionRow(
                    submission = submission,
                    onOpen = { openSubmission(submission, onNavigateToEditor, onNavigateToReview) },
                    onDelete = { actions.onDeleteRequested(submission.id) },
                )
            }
        }
    }

    // The dialog is outside the grid and appears only while a deletion is pending. Confirm and
    // dismiss pass no id back, so the view model acts on the submission it holds as pending.
    state.pendingDeletion?.let { submission ->
        DeleteSubmissionDialog(
            topicTitle = submission.topicTitle,
            onConfirm = actions.onDeleteConfirmed,
            onDismiss = actions.onDeleteDismissed,
        )
    }
}

/** Adds [content] as a grid item spanning all columns. */
private fun LazyGridScope.fullWidth(
    key: Any? = null,
    content: @Composable () -> Unit,
) {
    // maxLineSpan equals the column count, 2 here, and unkeyed items fall back to position-based
    // keys.
    item(
        key = key,
        span = { GridItemSpan(maxLineSpan) },
        content = { content() },
    )
}

@Composable
private fun WritingTopicsPreviewContent(state: WritingTopicsUiState) {
    // The theme wrapper is required because the content reads ArtyTheme spacing and shapes.
    ArtyTheme {
        WritingTopicsScreenContent(
            state = state,
            onNavigateToEditor = { _, _ -> },
            onNavigateToReview = {},
            onNavigateToHistory = {},
            actions = NoWritingDeleteActions,
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingTopicsScreenPreview() {
    WritingTopicsPreviewContent(
        state = WritingTopicsUiState(
            topics = PREVIEW_TOPICS,
            freeTopic = PREVIEW_FREE_TOPIC,
            today = PREVIEW_SUBMISSIONS,
        ),
    )
}

/** No submissions today: shows the nothing-written note. */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingTopicsScreenNothingWrittenPreview() {
    // today is left at its default, so the nothing-written card renders.
    WritingTopicsPreviewContent(
        state = WritingTopicsUiState(
            topics = PREVIEW_TOPICS,
            freeTopic = PREVIEW_FREE_TOPIC,
        ),
    )
}

/** No topics for the level: shows the empty-level note. */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingTopicsScreenNoBriefsForLevelPreview() {
    // Only the free topic is set, so both the empty-level note and the nothing-written card
    // render.
    WritingTopicsPreviewContent(
        state = WritingTopicsUiState(
            freeTopic = PREVIEW_FREE_TOPIC,
        ),
    )
}
