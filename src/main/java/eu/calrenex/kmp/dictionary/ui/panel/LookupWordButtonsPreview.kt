/*
 * Renders LookupWordButtons with PREVIEW_LOOKUP_STATE and NoLookupPanelActions as its callbacks.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.PREVIEW_LOOKUP_STATE

@Composable
private fun LookupWordButtonsPreview() {
    LookupWordButtons(state = PREVIEW_LOOKUP_STATE, actions = NoLookupPanelActions)
}
