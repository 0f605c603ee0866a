/*
 * Shows the list of past attempts for one grammar topic. TopicTakesScreen resolves its view model
 * through Koin with the route as a parameter, collects its state and passes it to the stateless
 * TopicTakesScreenContent, which the preview also calls directly. The content is one LazyColumn:
 * first a header, then either a missing-topic note, or an empty note, or one TakeEntry row per
 * attempt. A tapped row reports its attempt id through onNavigateToAttempt.
 */
package eu.calrenex.kmp.grammar.ui.takes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.molecules.ArtyEyebrow
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic
import eu.calrenex.kmp.grammar.ui.GrammarTopicTakesRoute
import eu.calrenex.kmp.grammar.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.grammar.ui.components.BackHeader
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_takes_empty
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_takes_missing
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_takes_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The route is handed to the view model's Koin factory, so it decides which topic's data is
 * loaded.
 */
@Composable
internal fun TopicTakesScreen(
    route: GrammarTopicTakesRoute,
    onNavigateBack: () -> Unit,
    onNavigateToAttempt: (String) -> Unit,
    viewModel: TopicTakesViewModel = koinViewModel { parametersOf(route) },
) {
    // State is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the content.
    val state by viewModel.state.collectAsStateWithLifecycle()
    TopicTakesScreenContent(
        state = state,
        onNavigateBack = onNavigateBack,
        onNavigateToAttempt = onNavigateToAttempt,
    )
}

@Composable
internal fun TopicTakesScreenContent(
    state: TopicTakesUiState,
    onNavigateBack: () -> Unit,
    onNavigateToAttempt: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The two-value padding applies space52 horizontally and space44 vertically.
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(ArtyTheme.spacing.space52, ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
    ) {
        item {
            Column(
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                horizontalAlignment = Alignment.Start,
            ) {
                BackHeader(
                    title = state.topic?.title ?: stringResource(Res.string.grammar_takes_title),
                    onBack = onNavigateBack,
                )
                ArtyEyebrow(text = stringResource(Res.string.grammar_takes_title))
            }
        }
        // Without a topic there is nothing else to list.
        if (state.topic == null) {
            item { Note(stringResource(Res.string.grammar_takes_missing)) }
            // Leaving the builder here means any attempts in the state are not rendered while
            // topic is null.
            return@LazyColumn
        }
        if (state.attempts.isEmpty()) {
            // The items call below still runs but adds no rows for an empty list.
            item { Note(stringResource(Res.string.grammar_takes_empty)) }
        }
        // Rows are keyed by attempt id, so ids must be unique within the list, or LazyColumn
        // throws.
        items(state.attempts, key = { entry -> entry.id }) { attempt ->
            TakeEntry(
                attempt = attempt,
                onNavigateToAttempt = { onNavigateToAttempt(attempt.id) },
            )
        }
    }
}

@Composable
private fun Note(text: String, modifier: Modifier = Modifier) {
    // A muted body-text message with top padding, used for both the missing and empty states.
    Text(text, modifier.padding(top = ArtyTheme.spacing.space12), ArtyColors.mutedText1, style = ArtyTheme.typography.body)
}

@Preview
@Composable
private fun TopicTakesScreenPreview() {
    ArtyTheme {
        // The state gets only a topic, so the preview shows the header plus whatever the state's
        // default attempts produce.
        TopicTakesScreenContent(
            state = TopicTakesUiState(topic = PREVIEW_TOPICS.first()),
            onNavigateBack = {},
            onNavigateToAttempt = {},
        )
    }
}
