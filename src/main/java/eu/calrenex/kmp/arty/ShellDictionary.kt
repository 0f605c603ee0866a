package eu.calrenex.kmp.arty

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel

/**
 * Immutable shell state for the Dictionary sidebar entry.
 *
 * @property viewModel The dictionary ViewModel.
 * @property detached Whether the dictionary is currently hosted in its own window.
 * @property onToggleDetached Detach / re-dock toggle.
 */
@Immutable
internal data class ShellDictionary(
  val viewModel: DictionaryViewModel,
  val detached: Boolean,
  val onToggleDetached: () -> Unit,
)
