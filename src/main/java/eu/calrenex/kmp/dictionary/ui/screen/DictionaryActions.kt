package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.runtime.Immutable

/**
 * Every callback defaults to a no-op, so callers supply only the handlers they need.
 */
@Immutable
data class DictionaryActions(
    val onQueryChange: (String) -> Unit = {},
    val onSubmit: () -> Unit = {},
    val onClear: () -> Unit = {},
    val onSwapDirection: () -> Unit = {},
    val onToggleSave: () -> Unit = {},
    val onRelatedFormClick: (String) -> Unit = {},
)
