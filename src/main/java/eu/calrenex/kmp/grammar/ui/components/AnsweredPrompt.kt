package eu.calrenex.kmp.grammar.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAnswer
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_answer_wrong_icon

import org.jetbrains.compose.resources.stringResource

/**
 * One or more underscores in a row count as a single gap, whatever its length.
 */
private val BLANK = Regex("_+")

private val MISTAKE_ICON_SIZE = 20.dp

private val MISTAKE_ICON_OFFSET = 2.dp

/**
 * Renders the **answered** state of a fill-the-gap exercise: the prompt with the blank replaced by
 * the answer, preceded by a mistake icon when the answer is wrong.
 *
 * A run of `_` inside [ExerciseAnswer.prompt] is the gap. When the learner answered wrong, shown in
 * sequence, in place of the gap:
 *  1. what the learner picked, **struck out and red**,
 *  2. the **correct** answer, **green and bold**, immediately after.
 *
 * When the learner answered correctly, the struck-out answer is omitted: only the correct one is
 * shown. A prompt without a blank gets the answers appended after it.
 *
 * @param answer the resolved answer.
 * @param modifier styling applied to the prompt line.
 */
@Composable
public fun AnsweredPrompt(answer: ExerciseAnswer, modifier: Modifier = Modifier) {
  Row(
      modifier = modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
      verticalAlignment = Alignment.Top,
  ) {
    if (!answer.isCorrect) {
      Icon(
          imageVector = ArtyIcons.mistake,
          contentDescription = stringResource(Res.string.grammar_answer_wrong_icon),
          modifier =
              Modifier.padding(top = MISTAKE_ICON_OFFSET)
                  .size(MISTAKE_ICON_SIZE),
          tint = ArtyColors.correctionRed,
      )
    }
    Text(
        text = answered(answer),
        color = MaterialTheme.colorScheme.onSurface,
        style = ArtyTheme.typography.body,
    )
  }
}

@Composable
private fun answered(answer: ExerciseAnswer): androidx.compose.ui.text.AnnotatedString {
  val pickedStyle = SpanStyle(
      color = ArtyColors.correctionRed, textDecoration = TextDecoration.LineThrough)
  val correctStyle = SpanStyle(color = ArtyColors.correctionGreen, fontWeight = FontWeight.Bold)
  // The styles are rebuilt on every call but compare equal, so the cached string is kept unless
  // the answer changes.
  return remember(answer, pickedStyle, correctStyle) {
    // Only the first run of underscores is the gap; any later run stays in the text as literal
    // underscores. For "I ___ home", the match covers indices 2..4, giving "I " before and " home"
    // after.
    val blank = BLANK.find(answer.prompt)
    buildAnnotatedString {
      // Text before the first blank (the whole prompt when there's no blank).
      append(answer.prompt.substring(0, blank?.range?.first ?: answer.prompt.length))
      // With no blank, the answers are appended, so a space keeps them apart from the prompt.
      if (blank == null) append(" ")
      if (!answer.isCorrect) {
        withStyle(pickedStyle) { append(answer.pickedAnswer) }
        // Keeps the struck-out pick and the correct answer from running together.
        append(" ")
      }
      withStyle(correctStyle) { append(answer.correctAnswer) }
      // The match range is inclusive, so +1 starts right after the last underscore; a blank at the
      // very end leaves an empty tail.
      if (blank != null) append(answer.prompt.substring(blank.range.last + 1))
    }
  }
}
