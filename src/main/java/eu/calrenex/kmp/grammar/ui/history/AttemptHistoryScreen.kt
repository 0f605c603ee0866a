/*
 * Builds the attempt history screen. A stateful entry point collects the view model's state and
 * binds its methods into action bundles. It then hands off to a stateless content composable that
 * renders one scrolling list: header, month calendar, day header, then either an empty-day note or
 * that day's attempts. The dialogs are composed after the list from the same state and actions.
 */
package eu.calrenex.kmp.grammar.ui.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.molecules.ArtyEyebrow
import eu.calrenex.kmp.design.components.organisms.ArtyMonthCalendar
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.components.AttemptDeleteActions
import eu.calrenex.kmp.grammar.ui.components.BackHeader
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_eyebrow
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_history_title
import eu.calrenex.kmp.grammar.ui.history.components.DayHeader
import eu.calrenex.kmp.grammar.ui.history.components.EmptyDayNote
import eu.calrenex.kmp.grammar.ui.history.components.HistoryDialogs

/**
 * The view model defaults to a Koin lookup. The content below takes only plain state and
 * callbacks, so it can be rendered without a view model.
 */
@Composable
fun AttemptHistoryScreen(
    onNavigateBack: () -> Unit,
    onNavigateToAttempt: (String) -> Unit,
    viewModel: AttemptHistoryViewModel = koinViewModel(),
) {
    // The value is collected only while the lifecycle is at least STARTED. Each new state emitted
    // recomposes the content below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Method references are bound here once. The three delete callbacks are grouped into
    // AttemptDeleteActions, while the clear callbacks stay separate fields.
    AttemptHistoryScreenContent(
        state = state,
        onNavigateBack = onNavigateBack,
        onNavigateToAttempt = onNavigateToAttempt,
        actions = AttemptHistoryActions(
            onSelectDay = viewModel::selectDay,
            onPreviousMonth = viewModel::showPreviousMonth,
            onNextMonth = viewModel::showNextMonth,
            delete = AttemptDeleteActions(
                onDeleteRequested = viewModel::onDeleteRequested,
                onDeleteConfirmed = viewModel::onDeleteConfirmed,
                onDeleteDismissed = viewModel::onDeleteDismissed,
            ),
            onClear = viewModel::onClearRequested,
            onClearConfirmed = viewModel::onClearConfirmed,
            onClearDismissed = viewModel::onClearDismissed,
        ),
    )
}

@Composable
internal fun AttemptHistoryScreenContent(
    state: AttemptHistoryUiState,
    onNavigateBack: () -> Unit,
    onNavigateToAttempt: (String) -> Unit,
    actions: AttemptHistoryActions,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space28),
    ) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
                BackHeader(
                    title = stringResource(Res.string.grammar_history_title),
                    onBack = onNavigateBack,
                )
                ArtyEyebrow(text = stringResource(Res.string.grammar_eyebrow))
            }
        }

        // Day selection and month paging are sent back to the view model. The calendar changes
        // only when a new state arrives with a different month, selected day or set of marked
        // days.
        item {
            ArtyCard(modifier = Modifier.fillMaxWidth()) {
                ArtyMonthCalendar(
                    month = state.month,
                    selectedDay = state.selectedDay,
                    today = state.today,
                    markedDays = state.daysWithTraining,
                    onSelectDay = actions.onSelectDay,
                    onPreviousMonth = actions.onPreviousMonth,
                    onNextMonth = actions.onNextMonth,
                )
            }
        }

        item {
            DayHeader(state = state, actions = actions)
        }

        // The note and the attempt rows never show together. With an empty list, items below emits
        // nothing, so the note is the only content under the day header.
        if (state.attempts.isEmpty()) {
            item { EmptyDayNote(day = state.selectedDay, today = state.today) }
        }

        // Keying by id keeps each row's identity across deletions. Ids must be unique within the
        // list, because LazyColumn throws on duplicate keys.
        items(state.attempts, key = { it.id }) { attempt ->
            HistoryAttemptItem(
                attempt = attempt,
                onNavigateToAttempt = onNavigateToAttempt,
                onDeleteRequested = actions.delete.onDeleteRequested,
            )
        }
    }

    // Called outside the LazyColumn, so it is composed no matter which list items are scrolled
    // into view.
    HistoryDialogs(state = state, actions = actions)
}
