/*
 * Renders LookupPassageDetails from PREVIEW_PASSAGE with no-op dismiss and translate handlers.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.dictionary.ui.PREVIEW_PASSAGE

@Composable
private fun PassagePreview() {
    LookupPassageDetails(state = PREVIEW_PASSAGE, onDismiss = {}, onTranslate = {})
}

@Composable
private fun PassageWithTextPreview() {
    // copy changes only text, so both renderings differ in that field alone.
    val state = PREVIEW_PASSAGE.copy(
        text = "The houses by the river stood empty.",
    )
    LookupPassageDetails(state = state, onDismiss = {}, onTranslate = {})
}
