/*
 * Draws the vocabulary quiz from TrainingViewModel's state: a range picker, then one of four
 * bodies. The body is nothing while loading, a hint and a link to the word list when there are no
 * questions, the score with a restart button when the quiz is finished, or otherwise the current
 * question. Picking a range or restarting calls start with that range. Tapping an option calls
 * pick, and once an option is picked a Next button calls next. The range labels and RANGES must
 * list the same ranges in the same order, because the picker maps between them by position in both
 * directions.
 */
package eu.calrenex.kmp.vocabulary.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.components.molecules.QuizOptionCard
import eu.calrenex.kmp.design.components.molecules.QuizOptionState
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.components.molecules.StatCard
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.vocabulary.domain.training.QuizQuestion
import eu.calrenex.kmp.vocabulary.domain.training.QuizRange
import eu.calrenex.kmp.vocabulary.domain.training.QuizVerdict
import eu.calrenex.kmp.vocabulary.domain.training.verdict
import eu.calrenex.kmp.vocabulary.ui.generated.resources.Res
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_again
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_empty
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_next
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_question_of
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_range_2_weeks
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_range_3_days
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_range_all
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_range_month
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_range_today
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_range_week
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_score
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_score_label
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_title
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_to_word_list
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_verdict_excellent
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_verdict_good
import eu.calrenex.kmp.vocabulary.ui.generated.resources.training_verdict_keep_going
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The ranges a quiz can be drawn from, as the range picker offers them. */
private val RANGES = listOf(
    QuizRange.TODAY, QuizRange.LAST_3_DAYS, QuizRange.LAST_WEEK, QuizRange.LAST_2_WEEKS, QuizRange.LAST_MONTH, QuizRange.AllTime,
)

@Composable
fun TrainingScreen(
    onNavigateToWordList: () -> Unit,
    viewModel: TrainingViewModel = koinViewModel(),
) {
    // Collection pauses while the screen is not at least started, then resumes from the latest
    // state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
    ) {
        SectionHeader(title = stringResource(Res.string.training_title))
        // The labels match RANGES by position: indexOf gives the selected segment, and RANGES[it]
        // turns a tapped segment back into a range.
        ArtySegmentedControl(
            options = listOf(
                stringResource(Res.string.training_range_today),
                stringResource(Res.string.training_range_3_days),
                stringResource(Res.string.training_range_week),
                stringResource(Res.string.training_range_2_weeks),
                stringResource(Res.string.training_range_month),
                stringResource(Res.string.training_range_all),
            ),
            selectedIndex = RANGES.indexOf(state.range),
            onSelect = { viewModel.start(RANGES[it]) },
        )
        val question = state.current
        // Branch order matters. Loading is tested first, so an empty list while loading shows
        // nothing. The empty case is tested before isFinished, so an empty range always shows the
        // hint.
        when {
            state.isLoading -> Unit
            state.questions.isEmpty() -> {
                Text(stringResource(Res.string.training_empty), style = ArtyTheme.typography.body, color = ArtyColors.mutedText3)
                ArtyButton(text = stringResource(Res.string.training_to_word_list), onClick = onNavigateToWordList)
            }
            state.isFinished -> {
                // Shows correct out of total with the percentage as its label, and the verdict
                // below is derived from the same score.
                StatCard(
                    value = stringResource(Res.string.training_score, state.score.correct, state.score.total),
                    label = stringResource(Res.string.training_score_label, state.score.percentage),
                )
                Text(state.score.verdict().text(), style = ArtyTheme.typography.body, color = ArtyColors.inkText)
                // Calls start again with the range already selected.
                ArtyButton(text = stringResource(Res.string.training_again), onClick = { viewModel.start(state.range) })
            }
            // index is zero-based, so index 0 of 10 questions reads as question 1 of 10. When none
            // of the cases above holds and current is null, nothing is drawn below the picker.
            question != null -> QuestionCard(
                question = question,
                number = state.index + 1,
                total = state.questions.size,
                picked = state.picked,
                onPick = viewModel::pick,
                onNext = viewModel::next,
            )
        }
    }
}

@Composable
private fun QuestionCard(
    question: QuizQuestion,
    number: Int,
    total: Int,
    picked: String?,
    onPick: (String) -> Unit,
    onNext: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
        Text(stringResource(Res.string.training_question_of, number, total), style = ArtyTheme.typography.caption, color = ArtyColors.mutedText3)
        // Progress counts the questions before this one: question 1 of 10 gives 0/10 = 0, and
        // question 10 gives 9/10 = 0.9. total is at least 1 here, because an empty list is handled
        // before this card is reached.
        ArtyProgressBar(progress = (number - 1).toFloat() / total)
        Text(question.prompt, style = ArtyTheme.typography.wordDisplay, color = ArtyColors.inkText)
        // The part of speech is left out when it is blank, so no empty line is drawn.
        if (question.partOfSpeech.isNotBlank()) {
            Text(question.partOfSpeech, style = ArtyTheme.typography.eyebrow, color = ArtyColors.mutedText1)
        }
        // Before a pick, every option looks unanswered. After a pick, the correct option is marked
        // CORRECT, the picked one CHOSEN_WRONG if it differs, and the rest stay unanswered. For
        // example, with 'dog' correct and 'cat' picked, 'dog' is CORRECT and 'cat' is
        // CHOSEN_WRONG. A correct pick meets the CORRECT branch first, so it is never marked
        // wrong.
        question.options.forEach { option ->
            val optionState = when {
                picked == null -> QuizOptionState.UNANSWERED
                option == question.correctTranslation -> QuizOptionState.CORRECT
                option == picked -> QuizOptionState.CHOSEN_WRONG
                else -> QuizOptionState.UNANSWERED
            }
            QuizOptionCard(text = option, state = optionState, onClick = { onPick(option) }, modifier = Modifier.fillMaxWidth())
        }
        // Next appears only after an option is picked, so this card offers no way past an
        // unanswered question.
        if (picked != null) {
            ArtyButton(text = stringResource(Res.string.training_next), onClick = onNext)
        }
    }
}

/**
 * The when covers every QuizVerdict, so a new verdict will not compile until it is given a string
 * here.
 */
@Composable
private fun QuizVerdict.text(): String = stringResource(
    when (this) {
        QuizVerdict.EXCELLENT -> Res.string.training_verdict_excellent
        QuizVerdict.GOOD -> Res.string.training_verdict_good
        QuizVerdict.KEEP_GOING -> Res.string.training_verdict_keep_going
    },
)
