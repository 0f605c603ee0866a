/*
 * Renders the feedback screen shown after a speaking conversation. The stateful entry point
 * collects the view model's state, wraps the view model and the back callback in a FeedbackActions
 * object, and passes both to a stateless content composable. That content shows a back-button
 * header, then either the full report or a pending view that can request feedback, and finally the
 * transcript when there are turns. Previews drive the stateless content with fixed states and the
 * no-op actions to show the report, generating, not-assessed and error cases.
 */
package eu.calrenex.kmp.speaking.ui.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.molecules.CardTitleRow
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.speaking.models.FeedbackReport
import eu.calrenex.kmp.speaking.ui.FeedbackRoute
import eu.calrenex.kmp.speaking.ui.PREVIEW_REPORT
import eu.calrenex.kmp.speaking.ui.PREVIEW_TURNS
import eu.calrenex.kmp.speaking.ui.feedback.components.ConversationTranscript
import eu.calrenex.kmp.speaking.ui.feedback.components.CorrectionRow
import eu.calrenex.kmp.speaking.ui.feedback.components.PendingFeedback
import eu.calrenex.kmp.speaking.ui.feedback.components.ScoreCardView
import eu.calrenex.kmp.speaking.ui.feedback.components.SuggestedWordChip
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_back
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_copy_corrections
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_copy_what_went_well
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_copy_words
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_corrections
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_feedback_title
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_what_went_well
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_words_to_add

/**
 * The default view model comes from Koin with the route passed as its parameter, so the route
 * reaches the view model when it is built; callers such as tests can pass their own instance
 * instead.
 */
@Composable
fun FeedbackScreen(
    route: FeedbackRoute,
    onNavigateBack: () -> Unit,
    viewModel: FeedbackViewModel =
        koinViewModel { parametersOf(route) },
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so a
    // backgrounded screen stops observing state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on both inputs, this keeps one actions object across recompositions, so bound
    // references like actions::navigateBack stay equal for the children; a new view model or back
    // callback rebuilds it.
    val actions =
        remember(viewModel, onNavigateBack) {
            feedbackActions(viewModel, onNavigateBack)
        }
    FeedbackScreenContent(state, actions)
}

/**
 * Stateless Feedback content. Navigation, retry and word-save arrive as
 * callbacks so previews render it with the no-op [NoFeedbackActions].
 */
@Composable
fun FeedbackScreenContent(
    state: FeedbackUiState,
    actions: FeedbackActions,
    modifier: Modifier = Modifier,
) {
    // Copying report into a local lets the null check below smart-cast it to non-null for
    // FeedbackReportBody.
    val report = state.report
    // verticalScroll comes before padding, so the padding lies inside the scrolled content and
    // scrolls with it rather than staying fixed around the viewport.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = ArtyTheme.spacing.space52,
                    vertical = ArtyTheme.spacing.space44,
                ),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        ) {
            ArtyBackButton(
                text = stringResource(Res.string.speaking_back),
                onClick = actions::navigateBack,
            )
            SectionHeader(title = stringResource(Res.string.speaking_feedback_title))
        }
        // A present report always wins; without one, PendingFeedback decides from the rest of the
        // state whether to show progress, an error or a request button, and can call
        // requestFeedback.
        if (report != null) {
            FeedbackReportBody(report, state.savedWordLemmas, actions)
        } else {
            PendingFeedback(state, actions::requestFeedback)
        }
        // The transcript sits below either branch and is skipped for an empty turn list, so no
        // empty section appears.
        if (state.conversationTurns.isNotEmpty()) {
            ConversationTranscript(
                conversationTurns = state.conversationTurns,
                tutorName = state.tutorName,
            )
        }
    }
}

/**
 * Emits its sections straight into the caller's Column without a wrapper, so they share that
 * Column's spacedBy spacing; it relies on being called from a column scope.
 */
@Composable
private fun FeedbackReportBody(
    report: FeedbackReport,
    savedWordLemmas: Set<String>,
    actions: FeedbackActions,
) {
    SectionHeader(title = report.headline)

    // Each score card takes weight 1f, so the three scores split the row width equally whatever
    // their text length.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
    ) {
        ScoreCardView(report.fluency, Modifier.weight(1f))
        ScoreCardView(report.grammar, Modifier.weight(1f))
        ScoreCardView(report.vocabulary, Modifier.weight(1f))
    }

    ArtyCard {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            CardTitleRow(
                title = stringResource(Res.string.speaking_what_went_well),
                copyText = report.whatWentWell,
                copyLabel = stringResource(Res.string.speaking_copy_what_went_well),
            )
            Text(
                text = report.whatWentWell,
                color = ArtyColors.mutedText3,
                style = ArtyTheme.typography.body,
            )
        }
    }

    ArtyCard {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16)) {
            // The copy action gets one text built from the whole corrections list, while the rows
            // below render each correction on its own.
            CardTitleRow(
                title = stringResource(Res.string.speaking_corrections),
                copyText = correctionsText(report.corrections),
                copyLabel = stringResource(Res.string.speaking_copy_corrections),
            )
            report.corrections.forEach { correction -> CorrectionRow(correction) }
        }
    }

    ArtyCard {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
            CardTitleRow(
                title = stringResource(Res.string.speaking_words_to_add),
                color = ArtyColors.goldAccent,
                copyText = wordsToAddText(report.wordsToAdd),
                copyLabel = stringResource(Res.string.speaking_copy_words),
            )
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            ) {
                // A chip counts as saved when its lemma is in savedWordLemmas, so saved state
                // matches by lemma, not by the suggestion object; each chip's onSave captures its
                // own suggestion.
                report.wordsToAdd.forEach { suggestion ->
                    SuggestedWordChip(
                        word = suggestion,
                        saved = suggestion.lemma in savedWordLemmas,
                        onSave = { actions.saveWord(suggestion) },
                    )
                }
            }
        }
    }
}

/**
 * Each preview wraps the content in ArtyTheme and uses NoFeedbackActions, so it renders with no
 * view model or navigation.
 */
@Composable
private fun FeedbackPreviewContent(state: FeedbackUiState) {
    ArtyTheme {
        FeedbackScreenContent(state, NoFeedbackActions)
    }
}

/**
 * Full report case: the report is set, so the body branch runs, and the saved set marks any
 * suggestion with that lemma as already saved.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun FeedbackScreenPreview() {
    FeedbackPreviewContent(
        FeedbackUiState(
            report = PREVIEW_REPORT,
            conversationTurns = PREVIEW_TURNS,
            savedWordLemmas = setOf("\u00fcbernachten"),
        ),
    )
}

/**
 * No report and isGenerating set, so the pending branch renders its in-progress state.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun FeedbackScreenGeneratingPreview() {
    FeedbackPreviewContent(
        FeedbackUiState(conversationTurns = PREVIEW_TURNS, isGenerating = true),
    )
}

/**
 * No report, not generating, and canRequest set, so the pending view offers to request feedback.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun FeedbackScreenNotAssessedPreview() {
    FeedbackPreviewContent(
        FeedbackUiState(conversationTurns = PREVIEW_TURNS, canRequest = true),
    )
}

/**
 * No report and an Unreachable tutor failure, so the pending view receives the error through the
 * state.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun FeedbackScreenErrorPreview() {
    FeedbackPreviewContent(
        FeedbackUiState(
            conversationTurns = PREVIEW_TURNS,
            error = TutorFailure.Unreachable,
        ),
    )
}
