/*
 * Renders a grammar topic's theory page from a view-model state flow. The entry composable gets
 * its view model from Koin, passing the route as a parameter, collects its state and hands it to a
 * stateless content composable along with three navigation callbacks. That content either shows a
 * back button with a missing-topic message or lays out the header, level eyebrow, practise
 * actions, summary, one card per section and an optional pitfalls card. All of it sits in one
 * padded, vertically scrolling column.
 */
package eu.calrenex.kmp.grammar.ui.theory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.molecules.ArtyEyebrow
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.GrammarTheoryRoute
import eu.calrenex.kmp.grammar.ui.components.BackHeader
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_back
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_eyebrow
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_moment
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_topic_missing
import eu.calrenex.kmp.grammar.ui.theory.components.PitfallsCard
import eu.calrenex.kmp.grammar.ui.theory.components.PractiseCallToAction
import eu.calrenex.kmp.grammar.ui.theory.components.SectionCard
import org.jetbrains.compose.resources.stringResource

/**
 * The grammar-theory reader: a scrollable column with a back header, a continue row
 * ([PractiseCallToAction]) carrying the eyebrow, the topic summary, one [SectionCard] per
 * theory section and a pitfalls card. Reacts only to [TheoryUiState].
 */
@Composable
fun TheoryScreen(
    route: GrammarTheoryRoute,
    onNavigateBack: () -> Unit,
    onNavigateToExercises: (String) -> Unit,
    onNavigateToTakes: (String) -> Unit,
    viewModel: TheoryViewModel = koinViewModel { parametersOf(route) },
) {
    // Collection runs only while the lifecycle is at least started, and each new state value
    // recomposes the content below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keeping the body free of the view model lets the preview and other callers drive it with any
    // fixed state.
    TheoryScreenContent(
        state = state,
        onNavigateBack = onNavigateBack,
        onNavigateToExercises = onNavigateToExercises,
        onNavigateToTakes = onNavigateToTakes,
    )
}

/** Pure-props body: renders the summary / section cards / pitfalls for [state]'s topic. */
@Composable
fun TheoryScreenContent(
    state: TheoryUiState,
    onNavigateBack: () -> Unit,
    onNavigateToExercises: (String) -> Unit,
    onNavigateToTakes: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading the topic into a local lets the null check below narrow it to non-null for the rest
    // of the column.
    val topic = state.topic
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
        horizontalAlignment = Alignment.Start,
    ) {
        // A null topic shows only a plain back button and a muted message, with no header, actions
        // or cards.
        if (topic == null) {
            ArtyBackButton(stringResource(Res.string.grammar_back), onNavigateBack)
            Text(
                text = stringResource(Res.string.grammar_topic_missing),
                style = ArtyTheme.typography.body,
                color = ArtyColors.mutedText1,
            )
            // This leaves just the column lambda, not the function, so the scroll and padding
            // still apply to the two items above.
            return@Column
        }

        // With a topic present, this header takes the place of the standalone back button and
        // shows the topic title.
        BackHeader(title = topic.title, onBack = onNavigateBack)

        // Continue row: the level eyebrow, then the practise call to action.
        Column(
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            horizontalAlignment = Alignment.Start,
        ) {
            // The eyebrow label is resolved first and passed as the second format argument, after
            // the level code.
            ArtyEyebrow(
                text = stringResource(
                    Res.string.grammar_moment,
                    topic.level.code,
                    stringResource(Res.string.grammar_eyebrow),
                ),
            )
            // Attempts come from the state, not the topic, while the topic id goes along with both
            // navigation callbacks.
            PractiseCallToAction(
                topicId = topic.id,
                attempts = state.attempts,
                onNavigateToExercises = onNavigateToExercises,
                onNavigateToTakes = onNavigateToTakes,
            )
        }

        Text(
            text = topic.summary,
            style = ArtyTheme.typography.body,
            color = ArtyColors.mutedText3,
        )

        // One card per theory section, then the pitfalls card when there are any.
        topic.theory.sections.forEach { section ->
            SectionCard(section = section, terms = topic.theory.terms)
        }
        // An empty pitfalls list adds no card, whereas an empty sections list simply renders
        // nothing.
        if (topic.theory.pitfalls.isNotEmpty()) {
            PitfallsCard(pitfalls = topic.theory.pitfalls)
        }
    }
}

@Preview
@Composable
private fun TheoryScreenPreview() {
    // The content reads ArtyTheme spacing and typography, so the preview must wrap it in the
    // theme.
    ArtyTheme { TheoryScreenContent(state = previewState(), onNavigateBack = {}, onNavigateToExercises = {}, onNavigateToTakes = {}) }
}
