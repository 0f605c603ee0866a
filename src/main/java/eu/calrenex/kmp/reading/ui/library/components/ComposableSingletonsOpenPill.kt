package eu.calrenex.kmp.reading.ui.library.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.icons.ArtyIcons

/**
 * Non-primary variant with a hard-coded label and no-op click, so it shows appearance without
 * triggering any file picker.
 */
@Composable
private fun openPillContent() {
    OpenPill(
        label = "Open a file",
        icon = ArtyIcons.reading,
        primary = false,
        onClick = {},
    )
}

/**
 * Same pill with `primary = true`.
 */
@Composable
private fun openPillContentAlt() {
    OpenPill(
        label = "Open a file",
        icon = ArtyIcons.reading,
        primary = true,
        onClick = {},
    )
}
