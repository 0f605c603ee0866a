/*
 * Previews ArtySegmentedControl with two options and the first one selected; onSelect ignores
 * taps, so the selection never changes.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun ArtySegmentedControlPreview() {
    ArtySegmentedControl(
        options = listOf("Dictionary A-Z", "By date"),
        selectedIndex = 0,
        onSelect = {},
    )
}
