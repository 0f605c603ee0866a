/*
 * Renders LookupPanel with fixed inputs, once from PREVIEW_LOOKUP_STATE and once from a
 * default-constructed LookupPanelUiState, both with NoLookupPanelActions.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.PREVIEW_LOOKUP_STATE

@Composable
private fun LookupPanelPreview() {
    LookupPanel(state = PREVIEW_LOOKUP_STATE, actions = NoLookupPanelActions)
}

@Composable
private fun EmptyLookupPanelPreview() {
    LookupPanel(state = LookupPanelUiState(), actions = NoLookupPanelActions)
}
