/*
 * Defines a composable preview that renders SubtitlesBadge called without arguments.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable

internal val subtitlesBadgePreview: @Composable () -> Unit = {
        SubtitlesBadge()
}
