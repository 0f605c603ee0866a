/*
 * Previews ArtyProgressBar with a fixed progress of 0.6f and no other arguments.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun ArtyProgressBarPreview() {
    ArtyProgressBar(progress = 0.6f)
}
