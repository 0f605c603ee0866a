package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyTag
import eu.calrenex.kmp.design.components.molecules.QuizOptionCard
import eu.calrenex.kmp.design.components.molecules.QuizOptionState
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import eu.calrenex.kmp.grammar.ui.exercises.ExerciseSessionUiState
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_next_question
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_own_exercises
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_see_results

import org.jetbrains.compose.resources.stringResource

/**
 * The exercise question screen: progress bar, the gap prompt, the
 * [QuizOptionCard]s and navigation to the next question.
 *
 * Stateless — every decision flows through the [onPickAnswer] / [onNext] events.
 */
@Composable
fun ActiveExercise(
    state: ExerciseSessionUiState,
    onPickAnswer: (String) -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Without a current exercise, the screen renders nothing.
    val question = state.currentExercise ?: return

    // The prompt is kept above the body size.
    val promptFont = ArtyTheme.typography.body.fontSize * PROMPT_FONT_SCALE
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space18),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Own (non-generated) exercises are tagged once, at the session start —
        // never mid-quiz.
        if (!state.isGenerated && state.currentIndex == 0) {
            // The Box lets the tag sit at the start edge even though the column centres its
            // children.
            Box(
                modifier = Modifier.exerciseColumn(),
                contentAlignment = Alignment.CenterStart,
            ) {
                ArtyTag(text = stringResource(Res.string.grammar_own_exercises))
            }
        }
        ExerciseProgressBar(state, modifier = Modifier.exerciseColumn().padding(bottom = ArtyTheme.spacing.space18))

        // The prompt with its gap — the question — centred and shrunk to fit one line.
        Text(
            text = question.prompt,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = ArtyTheme.spacing.space18),
            color = ArtyColors.inkText,
            style = ArtyTheme.typography.pullQuote.copy(
                fontSize = promptFont,
                lineHeight = ArtyTheme.typography.body.lineHeight,
            ),
            autoSize = rememberFitOnOneLine(promptFont),
            textAlign = TextAlign.Center,
        )

        question.options.forEach { option ->
            QuizOptionCard(
                text = option,
                state = optionState(option, question.answer, state.pickedOption),
                onClick = { onPickAnswer(option) },
                modifier = Modifier.exerciseColumn(),
            )
        }

        // Invisible — and excluded from the semantics tree — until an answer is picked.
        Aftermath(
            question = question,
            picked = state.pickedOption,
            isLast = state.isLastExercise,
            onNext = onNext,
            modifier = Modifier.exerciseColumn(),
        )
    }
}

/**
 * Post-answer detail: the rule behind the answer, and the progression button.
 * Invisible until the learner has picked an answer — it stays laid out so
 * nothing above it shifts, but is cleared from the semantics tree so it cannot
 * pre-empt unanswered assertions or interactions.
 */
@Composable
private fun Aftermath(
    question: TheoryExercise,
    picked: String?,
    isLast: Boolean,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val answered = picked != null
    Column(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (answered) 1f else 0f)
            .then(if (answered) Modifier else Modifier.clearAndSetSemantics {}),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space18),
        horizontalAlignment = Alignment.Start,
    ) {
        // Before a pick, the card is built from the correct answer so it keeps its real height
        // while hidden and nothing moves when it appears.
        ExplanationCard(question, picked ?: question.answer)

        // Disabled until answered: alpha and cleared semantics hide the button but do not stop
        // touches from reaching it.
        ArtyButton(
            text = stringResource(if (isLast) Res.string.grammar_see_results else Res.string.grammar_next_question),
            onClick = onNext,
            enabled = answered,
        )
    }
}

// Scale of the prompt relative to the body text size.
private const val PROMPT_FONT_SCALE = 1.25f

// How far the prompt may be scaled down to fit one line — down to the size of
// the body text, never below it.
private const val PROMPT_MIN_FONT_SCALE = 1f

// Font-size step used when fitting the prompt on one line.
internal val PROMPT_FONT_STEP = 1.sp

// Remembered per font-size pair so the auto-size policy stays stable across
// recompositions.
@Composable
private fun rememberFitOnOneLine(maxFontSize: TextUnit): TextAutoSize {
    // The minimum works back to the body size: with a 16sp body, the prompt starts at 20sp and may
    // shrink to 20 / 1.25 * 1 = 16sp, never below.
    val minFontSize = maxFontSize / PROMPT_FONT_SCALE * PROMPT_MIN_FONT_SCALE
    // Both sizes are keys, so a theme change builds a new policy instead of keeping stale bounds.
    return remember(maxFontSize, minFontSize) {
        FitOnOneLine(maxFontSize = maxFontSize, minFontSize = minFontSize)
    }
}

private fun optionState(
    option: String,
    answer: String,
    picked: String?,
) = when {
    // Nothing is revealed before a pick, so every card stays neutral until then.
    picked == null -> QuizOptionState.UNANSWERED
    // This is checked before the picked option, so a correct pick shows as CORRECT, and after a
    // wrong pick the right answer is still highlighted.
    option == answer -> QuizOptionState.CORRECT
    // Any other option stays neutral, including when the picked text matches no option.
    option == picked -> QuizOptionState.CHOSEN_WRONG
    else -> QuizOptionState.UNANSWERED
}
