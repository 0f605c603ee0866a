/*
 * Previews ArtySearchField with an empty value and a placeholder; the no-op handler means typed
 * input never updates it.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun ArtySearchFieldPreview() {
    ArtySearchField(value = "", onValueChange = {}, placeholder = "Search words or meanings")
}
