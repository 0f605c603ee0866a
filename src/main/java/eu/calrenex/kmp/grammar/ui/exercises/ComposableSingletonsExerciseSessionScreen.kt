/*
 * Holds two fixed composable lambdas that render the exercise session content from sample topic
 * data. Each passes no-op callbacks, and they differ only in whether the state holds an exercise.
 */
package eu.calrenex.kmp.grammar.ui.exercises

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.ui.PREVIEW_EXERCISE
import eu.calrenex.kmp.grammar.ui.PREVIEW_TOPICS

object ComposableSingletonsExerciseSessionScreen {
  /**
   * State pairs the first sample topic with exactly one sample exercise.
   */
  val `lambda-1047339038`: @Composable
  () -> Unit = @Composable {
    ExerciseSessionScreenContent(
      state =
        ExerciseSessionUiState(
          topic = PREVIEW_TOPICS.first(),
          exercises = listOf(PREVIEW_EXERCISE),
        ),
      onPickAnswer = {},
      onNext = {},
      onRestart = {},
      onNavigateToTheory = {},
    )
  }

  /**
   * Leaves exercises at the state's default and gives only the first sample topic.
   */
  val `lambda-1740372264`: @Composable
  () -> Unit = @Composable {
    ExerciseSessionScreenContent(
      state =
        ExerciseSessionUiState(
          topic = PREVIEW_TOPICS.first(),
        ),
      onPickAnswer = {},
      onNext = {},
      onRestart = {},
      onNavigateToTheory = {},
    )
  }
}
