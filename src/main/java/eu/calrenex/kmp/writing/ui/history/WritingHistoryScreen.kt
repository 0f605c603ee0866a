/*
 * Renders the writing history screen: a month calendar that marks days with writing, the list of
 * submissions for the selected day, and confirmation dialogs for deleting one submission or
 * clearing the whole day. WritingHistoryScreen collects state from a view model supplied by Koin
 * and wraps the view model's methods in WritingHistoryActions. WritingHistoryScreenContent is
 * stateless: it draws everything from the state and sends each user event back through those
 * actions. Both dialogs open only from state fields, so the view model decides when they appear
 * and when they close. The previews feed fixed state and no-op actions into the same content
 * function.
 */
package eu.calrenex.kmp.writing.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.organisms.ArtyConfirmDialog
import eu.calrenex.kmp.design.components.organisms.ArtyMonthCalendar
import eu.calrenex.kmp.design.components.organisms.firstOfMonth
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.PREVIEW_SELECTED_DAY
import eu.calrenex.kmp.writing.ui.PREVIEW_SUBMISSIONS
import eu.calrenex.kmp.writing.ui.PREVIEW_TODAY
import eu.calrenex.kmp.writing.ui.PREVIEW_WRITING_DAYS
import eu.calrenex.kmp.writing.ui.components.DeleteSubmissionDialog
import eu.calrenex.kmp.writing.ui.components.WritingDeleteActions
import eu.calrenex.kmp.writing.ui.components.WritingHeader
import eu.calrenex.kmp.writing.ui.components.shortLabel
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_clear_day_confirm
import eu.calrenex.kmp.writing.ui.generated.resources.writing_clear_day_dismiss
import eu.calrenex.kmp.writing.ui.generated.resources.writing_clear_day_message
import eu.calrenex.kmp.writing.ui.generated.resources.writing_clear_day_title
import eu.calrenex.kmp.writing.ui.generated.resources.writing_eyebrow
import eu.calrenex.kmp.writing.ui.generated.resources.writing_history_title
import eu.calrenex.kmp.writing.ui.history.components.DayHeader
import eu.calrenex.kmp.writing.ui.history.components.EmptyDayNote
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Stateful entry point: navigation callbacks pass straight through to the content, while calendar,
 * delete and clear events go to the view model.
 */
@Composable
public fun WritingHistoryScreen(
    onNavigateBack: () -> Unit,
    onNavigateToEditor: (topicId: String, submissionId: String?) -> Unit,
    onNavigateToReview: (submissionId: String) -> Unit,
    viewModel: WritingHistoryViewModel = koinViewModel(),
) {
    // The lifecycle-aware collector stops reading the flow while the screen is below the started
    // state and resumes with the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Each method reference is remembered with the view model as its key, so the lambda keeps the
    // same identity across recompositions unless the view model instance changes. The holder
    // object itself is built again on every composition.
    val actions =
        WritingHistoryActions(
            onSelectDay = remember(viewModel) { viewModel::selectDay },
            onPreviousMonth = remember(viewModel) { viewModel::showPreviousMonth },
            onNextMonth = remember(viewModel) { viewModel::showNextMonth },
            delete =
                WritingDeleteActions(
                    onDeleteRequested = remember(viewModel) { viewModel::onDeleteRequested },
                    onDeleteConfirmed = remember(viewModel) { viewModel::onDeleteConfirmed },
                    onDeleteDismissed = remember(viewModel) { viewModel::onDeleteDismissed },
                ),
            onClear = remember(viewModel) { viewModel::onClearRequested },
            onClearConfirmed = remember(viewModel) { viewModel::onClearConfirmed },
            onClearDismissed = remember(viewModel) { viewModel::onClearDismissed },
        )

    WritingHistoryScreenContent(
        state = state,
        onNavigateBack = onNavigateBack,
        onNavigateToEditor = onNavigateToEditor,
        onNavigateToReview = onNavigateToReview,
        actions = actions,
    )
}

/**
 * Holds no state of its own, so previews can call it directly with any WritingHistoryUiState.
 */
@Composable
internal fun WritingHistoryScreenContent(
    state: WritingHistoryUiState,
    onNavigateBack: () -> Unit,
    onNavigateToEditor: (topicId: String, submissionId: String?) -> Unit,
    onNavigateToReview: (submissionId: String) -> Unit,
    actions: WritingHistoryActions,
    modifier: Modifier = Modifier,
) {
    // The header, calendar and day header are single items. Submission rows are keyed by id, so
    // each row's composed state stays with its submission when the list shrinks after a delete. A
    // duplicate id in the list makes the lazy list throw.
    LazyColumn(
        modifier =
            modifier
                .fillMaxSize()
                .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space28),
    ) {
        item {
            WritingHeader(
                title = stringResource(Res.string.writing_history_title),
                eyebrow = stringResource(Res.string.writing_eyebrow),
                onNavigateBack = onNavigateBack,
            )
        }

        item {
            ArtyCard(modifier = Modifier.fillMaxWidth()) {
                // The shown month comes from state.month, not from selectedDay or today, so the
                // user can browse to another month without changing the selected day.
                ArtyMonthCalendar(
                    month = state.month,
                    selectedDay = state.selectedDay,
                    today = state.today,
                    markedDays = state.daysWithWriting,
                    onSelectDay = actions.onSelectDay,
                    onPreviousMonth = actions.onPreviousMonth,
                    onNextMonth = actions.onNextMonth,
                )
            }
        }

        item { DayHeader(state = state, actions = actions) }

        // An empty list adds the note here, and the items call below then adds no rows.
        if (state.submissions.isEmpty()) item { EmptyDayNote(day = state.selectedDay, today = state.today) }

        items(state.submissions, key = { it.id }) { submission ->
            HistorySubmissionItem(
                submission = submission,
                onNavigateToEditor = onNavigateToEditor,
                onNavigateToReview = onNavigateToReview,
                actions = actions,
            )
        }
    }

    // Placed outside the LazyColumn, so the dialogs appear whatever the scroll position; a lazy
    // item scrolled off screen is not composed.
    HistoryDialogs(state = state, actions = actions)
}

@Composable
private fun HistoryDialogs(
    state: WritingHistoryUiState,
    actions: WritingHistoryActions,
) {
    // The dialog shows while pendingDeletion is non-null. Confirming or dismissing goes to the
    // view model, which must clear that field to close it.
    state.pendingDeletion?.let { pending ->
        DeleteSubmissionDialog(
            topicTitle = pending.topicTitle,
            onConfirm = actions.delete.onDeleteConfirmed,
            onDismiss = actions.delete.onDeleteDismissed,
        )
    }

    if (state.isConfirmingClear) {
        val dayLabel = state.selectedDay.shortLabel()
        val title = stringResource(Res.string.writing_clear_day_title, dayLabel)
        // The current submission count is the format argument, so a day with 3 submissions passes
        // 3 into the message.
        val message = stringResource(Res.string.writing_clear_day_message, state.submissions.size)
        val confirmLabel = stringResource(Res.string.writing_clear_day_confirm)
        val dismissLabel = stringResource(Res.string.writing_clear_day_dismiss)

        ArtyConfirmDialog(
            title = title,
            message = message,
            confirmLabel = confirmLabel,
            onConfirm = actions.onClearConfirmed,
            onDismiss = actions.onClearDismissed,
            dismissLabel = dismissLabel,
        )
    }
}

/**
 * Fields not set here keep their defaults. The previews below change only the field they show
 * through copy.
 */
private val PREVIEW_STATE =
    WritingHistoryUiState(
        today = PREVIEW_TODAY,
        month = PREVIEW_TODAY.firstOfMonth(),
        selectedDay = PREVIEW_SELECTED_DAY,
        daysWithWriting = PREVIEW_WRITING_DAYS,
        submissions = PREVIEW_SUBMISSIONS,
    )

/**
 * ArtyTheme is needed because the content reads ArtyTheme.spacing for its padding and gaps.
 */
@Composable
private fun WritingHistoryPreviewContent(state: WritingHistoryUiState) {
    ArtyTheme {
        WritingHistoryScreenContent(
            state = state,
            onNavigateBack = {},
            onNavigateToEditor = { _, _ -> },
            onNavigateToReview = {},
            actions = NoWritingHistoryActions,
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingHistoryScreenPreview() {
    WritingHistoryPreviewContent(PREVIEW_STATE)
}

// A day with nothing written shows the empty note.
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingHistoryScreenEmptyDayPreview() {
    WritingHistoryPreviewContent(PREVIEW_STATE.copy(submissions = emptyList()))
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingHistoryScreenConfirmingClearPreview() {
    // Setting isConfirmingClear opens the clear-day dialog over the full preview list, so its
    // message counts PREVIEW_SUBMISSIONS.
    WritingHistoryPreviewContent(PREVIEW_STATE.copy(isConfirmingClear = true))
}
