/*
 * Holds two composable lambdas that show SaveWordButton with no-op toggles. One is unsaved and
 * uses the default labels. The other is saved and compact, with custom labels.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.runtime.Composable

object `ComposableSingletons$SaveWordButtonKt` {
  internal val `lambda$619495719`: @Composable () -> Unit = {
    SaveWordButton(isSaved = false, disabled = false, onToggle = {})
  }

  /**
   * Both labels are set, although only the saved one applies in this state.
   */
  internal val `lambda$1481920800`: @Composable () -> Unit = {
    SaveWordButton(
      isSaved = true,
      disabled = false,
      onToggle = {},
      compact = true,
      labelUnsaved = "+ Remember",
      labelSaved = "✓ Clear",
    )
  }
}
