/*
 * Shows ArtyNotificationDot in the IDE preview, with its ring drawn in the inkSurface theme color.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors

@Composable
@Preview
private fun ArtyNotificationDotPreview() {
    ArtyNotificationDot(ring = ArtyColors.inkSurface)
}
