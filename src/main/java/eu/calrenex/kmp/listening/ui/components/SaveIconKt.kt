package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable

/**
 * Renders the unsaved state; the empty onClick means taps do nothing here.
 */
internal val lambda1065196379: @Composable () -> Unit = {
        SaveIcon(isSaved = false, onClick = {})
}

internal val lambda1566610964: @Composable () -> Unit = {
        SaveIcon(isSaved = true, onClick = {})
}
