/*
 * Previews ArtyTag with one short sample label and no other arguments.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun ArtyTagPreview() {
    ArtyTag(text = "noun")
}
