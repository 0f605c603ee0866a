package eu.calrenex.kmp.reading.ui.library.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.icons.ArtyIcons

/**
 * Idle variant with a hard-coded label and no-op click, so it shows appearance without
 * triggering any file picker.
 */
@Composable
private fun openPillContent() {
    OpenPill(
        label = "Open a file",
        icon = ArtyIcons.reading,
        isImporting = false,
        onClick = {},
    )
}

/**
 * Same pill with `isImporting = true`.
 */
@Composable
private fun openPillContentAlt() {
    OpenPill(
        label = "Open a file",
        icon = ArtyIcons.reading,
        isImporting = true,
        onClick = {},
    )
}
