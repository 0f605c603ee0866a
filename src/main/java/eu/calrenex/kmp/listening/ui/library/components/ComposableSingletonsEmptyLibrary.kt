/*
 * Renders the empty library inside the design theme for a design-time preview, with a no-op search
 * navigation callback.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyTheme

@Composable
@Preview(name = "Empty library", showBackground = true)
private fun EmptyLibraryContent() {
    ArtyTheme {
        EmptyLibrary(onNavigateToSearch = {})
    }
}
