package eu.calrenex.kmp.reading.ui.freetext

import androidx.compose.runtime.Composable

/**
 * Each preview builds its own state and passes NoFreeTextActions, so typing or tapping in it
 * changes nothing.
 */
object ComposableSingletonsFreeTextScreenKt {
  /** The screen content with an empty paste field. */
  internal val emptyPreview: @Composable () -> Unit = { FreeTextScreenContent(FreeTextUiState(), NoFreeTextActions) }

  /** The screen content with a sample sentence in the paste field. */
  internal val pastedTextPreview: @Composable () -> Unit =
      { FreeTextScreenContent(FreeTextUiState("Der Hund läuft jeden Morgen durch den nassen Park."), NoFreeTextActions) }
}
