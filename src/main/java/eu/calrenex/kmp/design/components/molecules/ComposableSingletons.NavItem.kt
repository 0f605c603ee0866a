/*
 * Renders NavItem with fixed sample icons, labels and flags. Each private function makes one call
 * and passes an empty click handler, so tapping a sample does nothing.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.icons.ArtyIcons

@Composable
private fun NavItemReadingPreview() {
    NavItem(
        item = ArtyIcons.reading,
        label = "Reading",
        selected = true,
        onClick = {},
    )
}

/**
 * Same arguments as the reading sample above, except that `compact = false` is passed explicitly.
 * Both samples pass `selected = true`.
 */
@Composable
private fun NavItemReadingSelectedPreview() {
    NavItem(
        item = ArtyIcons.reading,
        label = "Reading",
        selected = true,
        onClick = {},
        compact = false,
    )
}

@Composable
private fun NavItemSettingsPreview() {
    NavItem(
        item = ArtyIcons.settings,
        label = "Settings",
        selected = false,
        onClick = {},
        enabled = true,
    )
}
