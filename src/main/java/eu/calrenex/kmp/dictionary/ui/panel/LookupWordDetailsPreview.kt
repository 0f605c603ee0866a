/*
 * Renders LookupWordDetails with PREVIEW_WORD_IN_CONTEXT as the selected word and
 * PREVIEW_LOOKUP_STATE as state, passing NoLookupPanelActions.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.PREVIEW_LOOKUP_STATE
import eu.calrenex.kmp.dictionary.ui.PREVIEW_WORD_IN_CONTEXT

@Composable
private fun LookupWordDetailsPreview() {
    LookupWordDetails(
        selected = PREVIEW_WORD_IN_CONTEXT,
        state = PREVIEW_LOOKUP_STATE,
        actions = NoLookupPanelActions,
    )
}
