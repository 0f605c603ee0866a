/*
 * Bundles the dictionary screen's callbacks into one immutable value built from a
 * DictionaryViewModel's methods, so composables take one parameter; every default is a no-op.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Immutable
data class DictionaryActions(
    val onQueryChange: (String) -> Unit = {},
    val onSubmit: () -> Unit = {},
    val onClear: () -> Unit = {},
    val onSwapDirection: () -> Unit = {},
    val onToggleSave: () -> Unit = {},
    val onRelatedFormClick: (String) -> Unit = {},
)

@Composable
fun actions(viewModel: DictionaryViewModel): DictionaryActions {
    // Keyed on viewModel, so the bundle is rebuilt only when a different view model is passed.
    return remember(viewModel) {
        DictionaryActions(
            onQueryChange = viewModel::onQueryChange,
            onSubmit = viewModel::onSubmit,
            onClear = viewModel::onClear,
            onSwapDirection = viewModel::onSwapDirection,
            onToggleSave = viewModel::onToggleSave,
            onRelatedFormClick = viewModel::onRelatedFormClick,
        )
    }
}
