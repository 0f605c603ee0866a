/*
 * Defines composable previews of SaveIcon in its unsaved and saved states.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable

/**
 * The empty onClick lambda ignores clicks here.
 */
internal val unsavedIconPreview: @Composable () -> Unit = {
        SaveIcon(isSaved = false, onClick = {})
}

internal val savedIconPreview: @Composable () -> Unit = {
        SaveIcon(isSaved = true, onClick = {})
}
