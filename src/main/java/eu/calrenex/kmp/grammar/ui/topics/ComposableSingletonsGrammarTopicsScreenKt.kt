/*
 * Holds three composable lambdas as values of a single object, so each is created once and can be
 * reused wherever a fixed composable is needed. None takes parameters or shares state. One renders
 * the topics screen content from the preview topics with empty callbacks, one a localized section
 * header, and one, typed for a lazy list item, a nothing-due-today note.
 */
package eu.calrenex.kmp.grammar.ui.topics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.grammar.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.grammar.ui.components.NoAttemptDeleteActions
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_topics_title
import eu.calrenex.kmp.grammar.ui.topics.components.NothingTodayNote
import org.jetbrains.compose.resources.stringResource

/**
 * Each lambda is an internal val, so callers in the same module get the same instance every time.
 * The lazy-item lambda can only be invoked with a LazyItemScope receiver, such as inside a lazy
 * list's item block.
 */
object ComposableSingletonsGrammarTopicsScreenKt {
  /**
   * Topics screen content filled with the preview topics and no-op callbacks.
   */
  internal val lambda313383007: @Composable () -> Unit = {
    val state = GrammarTopicsUiState(topics = PREVIEW_TOPICS)
    GrammarTopicsScreenContent(
      state = state,
      onNavigateToTheory = {},
      onNavigateToExercises = {},
      onNavigateToAttempt = {},
      onNavigateToHistory = {},
      onLevelSelected = {},
      actions = NoAttemptDeleteActions,
    )
  }

  /**
   * Section header showing the grammar topics title.
   */
  internal val lambda1851970690: @Composable () -> Unit = {
    SectionHeader(title = stringResource(Res.string.grammar_topics_title))
  }

  /**
   * List item shown when nothing is due today.
   */
  internal val lambda938543758: @Composable LazyItemScope.() -> Unit = {
    NothingTodayNote()
  }
}
