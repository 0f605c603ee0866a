/*
 * Copies the panel's visibility flag into the combined state.
 */
package eu.calrenex.kmp.dictionary.ui.panel

internal suspend fun lookupPanelViewModelState4(
    state: LookupPanelUiState,
    isVisible: Boolean,
): LookupPanelUiState {
    return state.copy(isVisible = isVisible)
}
