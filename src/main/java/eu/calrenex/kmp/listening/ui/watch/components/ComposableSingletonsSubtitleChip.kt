@file:Suppress("ktlint")

package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable

/**
 * The three chip variants differ only in the two flags (true/true, true/false, false/false); every
 * click handler does nothing.
 */
internal val lambda1233066407: @Composable () -> Unit =
    {
        SubtitleChip("DE", true, true, {})
    }

@Suppress("ktlint")
internal val lambda709072767: @Composable () -> Unit =
    {
        SubtitleChip("DE", true, false, {})
    }

@Suppress("ktlint")
internal val lambda1188253730: @Composable () -> Unit =
    {
        SubtitleChip("DE", false, false, {})
    }
