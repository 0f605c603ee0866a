/*
 * Runs a grammar exercise session screen. The stateful entry collects the session ViewModel's
 * state and passes it, along with the ViewModel's actions, to a stateless content composable. That
 * content places a header and a scrollable session body in a weighted column, with an optional
 * dictionary panel beside it in the same row. Whether the panel is shown is kept locally and saved
 * across recreation. The body renders exactly one view, chosen from the current state in a fixed
 * priority order.
 */
package eu.calrenex.kmp.grammar.ui.exercises

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryPanel
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.grammar.ui.GrammarExercisesRoute
import eu.calrenex.kmp.grammar.ui.PREVIEW_EXERCISE
import eu.calrenex.kmp.grammar.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.grammar.ui.components.BackHeader
import eu.calrenex.kmp.grammar.ui.exercises.components.ActiveExercise
import eu.calrenex.kmp.grammar.ui.exercises.components.exerciseColumn
import eu.calrenex.kmp.grammar.ui.exercises.components.FailedSession
import eu.calrenex.kmp.grammar.ui.exercises.components.GeneratingNotice
import eu.calrenex.kmp.grammar.ui.exercises.components.SessionResults
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_back
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_dictionary
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_no_exercises
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point. The session ViewModel is resolved through Koin with the route as its
 * parameter, so the session it builds depends on that route; the dictionary ViewModel is resolved
 * without parameters.
 */
@Composable
fun ExerciseSessionScreen(
    route: GrammarExercisesRoute,
    onNavigateToTheory: () -> Unit,
    viewModel: ExerciseSessionViewModel = koinViewModel { parametersOf(route) },
    dictionary: DictionaryViewModel = koinViewModel(),
) {
    // Collecting with lifecycle awareness stops updates while the screen is not at least started,
    // and each new state value recomposes the content below.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // ViewModel methods are passed as references, so the content depends on no ViewModel. The
    // panel's hide action calls the dictionary's onClear before the content's own hide callback.
    ExerciseSessionScreenContent(
        state = state,
        onPickAnswer = viewModel::pickAnswer,
        onNext = viewModel::next,
        onRestart = viewModel::restart,
        onNavigateToTheory = onNavigateToTheory,
        dictionaryPanel = { onHide ->
            DictionaryPanel(onHide = { dictionary.onClear(); onHide() }, viewModel = dictionary)
        },
    )
}

/**
 * Stateless layout driven entirely by its parameters. Passing null for dictionaryPanel, as both
 * previews do, removes both the panel and its header button.
 */
@Composable
fun ExerciseSessionScreenContent(
    state: ExerciseSessionUiState,
    onPickAnswer: (String) -> Unit,
    onNext: () -> Unit,
    onRestart: () -> Unit,
    onNavigateToTheory: () -> Unit,
    modifier: Modifier = Modifier,
    dictionaryPanel: (@Composable (onHide: () -> Unit) -> Unit)? = null,
) {
    // Starts hidden; rememberSaveable keeps the open or closed choice across configuration changes
    // and saved-state restore.
    var isDictionaryVisible by rememberSaveable { mutableStateOf(false) }

    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
        ) {
            // The open callback is null when there is no panel or the panel is already showing.
            // SessionHeader draws no button for null, so a visible panel cannot be opened a second
            // time.
            SessionHeader(
                state = state,
                onNavigateToTheory = onNavigateToTheory,
                onOpenDictionary = if (dictionaryPanel != null && !isDictionaryVisible) {
                    { isDictionaryVisible = true }
                } else null,
            )
            // A weight of 1 gives this box the height left below the header. Centring means short
            // content sits in the middle, while taller content scrolls inside the inner column.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
                ) {
                    SessionBody(
                        state = state,
                        onPickAnswer = onPickAnswer,
                        onNext = onNext,
                        onRestart = onRestart,
                        onNavigateToTheory = onNavigateToTheory,
                    )
                }
            }
        }
        // The panel is a sibling of the weighted column inside the Row, so it keeps its own width
        // and the session column shrinks to the rest. The lambda given here is the onHide the
        // panel calls to close itself.
        if (dictionaryPanel != null && isDictionaryVisible) {
            dictionaryPanel { isDictionaryVisible = false }
        }
    }
}

/**
 * Back navigation always goes to theory; the actions slot is empty unless an open-dictionary
 * callback is supplied.
 */
@Composable
private fun SessionHeader(
    state: ExerciseSessionUiState,
    onNavigateToTheory: () -> Unit,
    onOpenDictionary: (() -> Unit)?,
) {
    // With no topic, for example before one is loaded, the title falls back to the localized back
    // label.
    val title = state.topic?.title ?: stringResource(Res.string.grammar_back)
    BackHeader(
        title = title,
        onBack = onNavigateToTheory,
        actions = {
            if (onOpenDictionary != null) {
                ArtyIconButton(
                    icon = ArtyIcons.dictionary,
                    contentDescription = stringResource(Res.string.grammar_dictionary),
                    onClick = onOpenDictionary,
                )
            }
        },
    )
}

/** Picks exactly one view by state — failure, loading, results, prompt, or empty. */
@Composable
private fun ColumnScope.SessionBody(
    state: ExerciseSessionUiState,
    onPickAnswer: (String) -> Unit,
    onNext: () -> Unit,
    onRestart: () -> Unit,
    onNavigateToTheory: () -> Unit,
) {
    // Branch order sets the priority. An error wins even when isLoading is also true, and isDone
    // is checked before currentExercise, so a finished session shows results even if an exercise
    // is still set. Only when nothing matches does the empty message appear.
    when {
        state.error != null -> FailedSession(state.error, Modifier.exerciseColumn())
        state.isLoading -> GeneratingNotice(Modifier.exerciseColumn())
        state.isDone -> SessionResults(
            state = state,
            onRestart = onRestart,
            onNavigateToTheory = onNavigateToTheory,
            modifier = Modifier.exerciseColumn(),
        )

        // Unlike the other branches, ActiveExercise receives no exerciseColumn modifier, so its
        // width is left to that component.
        state.currentExercise != null -> ActiveExercise(
            state = state,
            onPickAnswer = onPickAnswer,
            onNext = onNext,
        )

        else -> Text(
            text = stringResource(Res.string.grammar_no_exercises),
            style = ArtyTheme.typography.body,
            color = ArtyColors.mutedText1,
            modifier = Modifier.exerciseColumn(),
        )
    }
}

/**
 * Preview of an active session with the first preview topic and a single exercise; all other state
 * fields keep their defaults.
 */
@Preview
@Composable
private fun ExerciseSessionScreenPreview() {
    ArtyTheme(darkTheme = false) {
        ExerciseSessionScreenContent(
            state = ExerciseSessionUiState(topic = PREVIEW_TOPICS.first(), exercises = listOf(PREVIEW_EXERCISE)),
            onPickAnswer = {}, onNext = {}, onRestart = {}, onNavigateToTheory = {},
        )
    }
}

/**
 * Loading preview: isLoading selects the generating notice, while the header still shows the topic
 * title.
 */
@Preview
@Composable
private fun ExerciseSessionScreenLoadingPreview() {
    ArtyTheme(darkTheme = false) {
        ExerciseSessionScreenContent(
            state = ExerciseSessionUiState(topic = PREVIEW_TOPICS.first(), isLoading = true),
            onPickAnswer = {}, onNext = {}, onRestart = {}, onNavigateToTheory = {},
        )
    }
}
