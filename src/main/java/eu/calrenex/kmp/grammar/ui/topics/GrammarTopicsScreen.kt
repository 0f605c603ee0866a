package eu.calrenex.kmp.grammar.ui.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.components.AttemptDeleteActions
import eu.calrenex.kmp.grammar.ui.components.DeleteAttemptDialog
import eu.calrenex.kmp.grammar.ui.topics.components.LevelPicker
import eu.calrenex.kmp.grammar.ui.topics.components.TodayHeader
import eu.calrenex.kmp.grammar.ui.topics.components.EmptyLevelNote
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Root composable for the grammar topic gallery hub.
 *
 * Collects [GrammarTopicsViewModel.state] and delegates all rendering to
 * [GrammarTopicsScreenContent]. Forwards navigation callbacks from the nav graph
 * and routes level selection and attempt deletion to the ViewModel.
 *
 * @param onNavigateToTheory Called with the topic slug to open its theory.
 * @param onNavigateToExercises Called with the topic slug to open its exercises.
 * @param onNavigateToAttempt Called with the attempt id of one of today's attempts.
 * @param onNavigateToHistory Called from the header of today's attempts.
 * @param viewModel The topics ViewModel provided by Koin in a Composable context.
 */
@Composable
fun GrammarTopicsScreen(
    onNavigateToTheory: (slug: String) -> Unit,
    onNavigateToExercises: (slug: String) -> Unit,
    onNavigateToAttempt: (attemptId: String) -> Unit,
    onNavigateToHistory: () -> Unit,
    viewModel: GrammarTopicsViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen shows the last value
    // until it resumes.
    val state by viewModel.state.collectAsStateWithLifecycle()
    GrammarTopicsScreenContent(
        state = state,
        onNavigateToTheory = onNavigateToTheory,
        onNavigateToExercises = onNavigateToExercises,
        onNavigateToAttempt = onNavigateToAttempt,
        onNavigateToHistory = onNavigateToHistory,
        onLevelSelected = viewModel::onLevelSelected,
        actions = AttemptDeleteActions(
            onDeleteRequested = viewModel::onDeleteRequested,
            onDeleteConfirmed = viewModel::onDeleteConfirmed,
            onDeleteDismissed = viewModel::onDeleteDismissed,
        ),
    )
}

/**
 * Stateless topics screen content.
 *
 * It depends only on [state] and callbacks, without any Koin or ViewModel dependency.
 *
 * Today's attempts are items of the same `LazyColumn` as the topics.
 *
 * Renders a dialog over the list when [GrammarTopicsUiState.pendingDeletion]
 * is non-null, using the shared [DeleteAttemptDialog].
 *
 * @param state Snapshot of all data the screen needs to render.
 * @param onNavigateToTheory Forwarded to each topic item.
 * @param onNavigateToExercises Forwarded to each topic item.
 * @param onNavigateToAttempt Forwarded to each of today's attempt items.
 * @param onNavigateToHistory Forwarded to the header of today's attempts.
 * @param onLevelSelected Called with the chosen level when the user picks a filter.
 * @param actions Pending-delete callbacks.
 * @param modifier Optional [Modifier] forwarded to the root container.
 */
@Composable
internal fun GrammarTopicsScreenContent(
    state: GrammarTopicsUiState,
    onNavigateToTheory: (slug: String) -> Unit,
    onNavigateToExercises: (slug: String) -> Unit,
    onNavigateToAttempt: (attemptId: String) -> Unit,
    onNavigateToHistory: () -> Unit,
    onLevelSelected: (LanguageLevel) -> Unit,
    actions: AttemptDeleteActions,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = ArtyTheme.spacing.space52,
                vertical = ArtyTheme.spacing.space44,
            ),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space28),
    ) {
        item {
            // The picker receives both the available levels and the current one, so selection is
            // driven by state and only changes after onLevelSelected updates the ViewModel.
            HeaderRow({ LevelPicker(state.levels, state.level, onLevelSelected) }) {
                Text(text = "Grammar")
            }
        }

        // The note takes the place of the topic rows; with an empty list the items call below
        // emits nothing, so the two never show together.
        if (state.topics.isEmpty()) {
            item { EmptyLevelNote(state.level) }
        }

        // LazyColumn keys must be unique across the whole list, including today's attempts below,
        // so a topic id equal to an attempt id, or two topics sharing an id, throws at runtime.
        items(state.topics, key = { it.id }) { topic ->
            TopicItem(
                item = topic,
                lastAttempt = state.lastAttemptByTopic[topic.id],
                onReadTheory = onNavigateToTheory,
                onStartPractice = onNavigateToExercises,
            )
        }

        // Header of today's attempts; also leads to the full history.
        item {
            // The count is the number of today's attempts, so it reads zero when the empty state
            // below is shown.
            TodayHeader(
                count = state.today.size,
                onNavigateToHistory = onNavigateToHistory,
            )
        }

        // Empty state for today's attempts.
        if (state.today.isEmpty()) {
            // Shown only when there are no attempts, in place of the attempt rows; the header
            // above stays visible either way.
            item {
                Text(
                    text = "Start a practice session to see it here.",
                    style = ArtyTheme.typography.body,
                    color = ArtyColors.mutedText1,
                )
            }
        }

        // Attempt ids share the key space with topic ids above, so they must not collide; keying
        // by id keeps item state attached to the right attempt when one is deleted.
        items(state.today, key = { it.id }) { attempt ->
            AttemptItem(
                attempt = attempt,
                onResume = onNavigateToAttempt,
                actions = actions,
            )
        }
    }

    // The dialog is emitted outside the LazyColumn so it does not scroll away or get disposed with
    // list items, and it shows exactly while pendingDeletion is non-null; confirming or dismissing
    // must clear that field or it stays open.
    state.pendingDeletion?.let { pending ->
        DeleteAttemptDialog(pending, actions.onDeleteConfirmed, actions.onDeleteDismissed)
    }
}

@Preview
@Composable
private fun GrammarTopicsScreenPreview() {
    ArtyTheme {
    }
}
