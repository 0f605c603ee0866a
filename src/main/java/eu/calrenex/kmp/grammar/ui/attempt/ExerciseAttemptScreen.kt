/*
 * Shows one finished grammar exercise attempt and lets the user delete it. ExerciseAttemptScreen
 * gets a view model keyed by the route, collects its state with lifecycle awareness, and listens
 * for its one-shot triggers; a Deleted trigger sends the user back to the topics.
 * ExerciseAttemptScreenContent holds no state of its own. When the state has no attempt it draws a
 * back button and a missing message; otherwise it draws the header, the score card, one card per
 * answer and a delete button wired to the view model.
 */
package eu.calrenex.kmp.grammar.ui.attempt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.molecules.ArtyEyebrow
import eu.calrenex.kmp.design.components.triggers.OnTrigger
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.GrammarAttemptRoute
import eu.calrenex.kmp.grammar.ui.attempt.components.ResultScoreCard
import eu.calrenex.kmp.grammar.ui.components.AnswerCard
import eu.calrenex.kmp.grammar.ui.components.attemptLabel
import eu.calrenex.kmp.grammar.ui.components.BackHeader
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_attempt_missing
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_back
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_delete_result
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_moment
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun ExerciseAttemptScreen(
    route: GrammarAttemptRoute,
    onNavigateToTopics: () -> Unit,
    viewModel: ExerciseAttemptViewModel = koinViewModel { parametersOf(route) },
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Navigation happens only when the view model emits Deleted, not directly on the delete click,
    // so the screen leaves only once the view model reports the delete.
    viewModel.triggers.OnTrigger {
        when (it) {
            ExerciseAttemptTrigger.Deleted -> onNavigateToTopics()
        }
    }

    ExerciseAttemptScreenContent(
        state = state,
        onNavigateToTopics = onNavigateToTopics,
        onDelete = viewModel::delete,
    )
}

@Composable
fun ExerciseAttemptScreenContent(
    state: ExerciseAttemptUiState,
    onNavigateToTopics: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
    ) {
        // Copying to a local val lets the null check smart-cast it for the rest of the block.
        val attempt = state.attempt
        if (attempt == null) {
            ArtyBackButton(text = stringResource(Res.string.grammar_back), onClick = onNavigateToTopics)
            Text(
                stringResource(Res.string.grammar_attempt_missing),
                style = ArtyTheme.typography.body,
                color = ArtyColors.mutedText1,
            )
            // Column is inline, so this return leaves ExerciseAttemptScreenContent itself and
            // skips the result layout.
            return
        }
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            BackHeader(title = attempt.topicTitle, onBack = onNavigateToTopics)
            ArtyEyebrow(
                text = stringResource(Res.string.grammar_moment, attempt.level.code, attempt.completedAt.attemptLabel()),
            )
        }
        ResultScoreCard(attempt)
        // Answers render in list order, and an empty list shows no cards.
        attempt.answers.forEach { answer -> AnswerCard(answer) }
        ArtyButton(
            text = stringResource(Res.string.grammar_delete_result),
            onClick = onDelete,
            icon = ArtyIcons.delete,
        )
    }
}

@Preview
@Composable
private fun ExerciseAttemptScreenPreview() {
    ArtyTheme {
        // The preview calls the stateful screen, so koinViewModel must be able to resolve a view
        // model here.
        ExerciseAttemptScreen(route = GrammarAttemptRoute("attempt-id"), onNavigateToTopics = {})
    }
}
