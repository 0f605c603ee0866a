/*
 * Previews ArtyTextArea filled with a German sample sentence; the fixed value and no-op handler
 * keep the text unchanged.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun ArtyTextAreaPreview() {
    ArtyTextArea(
        value = "Mein Tag beginnt um sieben Uhr.",
        onValueChange = {},
        placeholder = "Schreib hier …",
    )
}
