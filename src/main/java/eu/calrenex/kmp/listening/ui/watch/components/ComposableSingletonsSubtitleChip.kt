/*
 * Holds three composable lambdas that call SubtitleChip with label "DE" and an empty callback,
 * varying only the two boolean flags.
 */
@file:Suppress("ktlint")

package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable

internal val availableSelectedChipPreview: @Composable () -> Unit =
    {
        SubtitleChip("DE", true, true, {})
    }

@Suppress("ktlint")
internal val availableChipPreview: @Composable () -> Unit =
    {
        SubtitleChip("DE", true, false, {})
    }

/**
 * Both flags are false here, whereas the lambdas above set the first flag true.
 */
@Suppress("ktlint")
internal val unavailableChipPreview: @Composable () -> Unit =
    {
        SubtitleChip("DE", false, false, {})
    }
