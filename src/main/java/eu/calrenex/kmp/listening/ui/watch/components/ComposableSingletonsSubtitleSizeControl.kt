/*
 * Holds one composable lambda that renders SubtitleSizeControl at SubtitleSize.DEFAULT with an
 * empty callback.
 */
@file:Suppress("ktlint")

package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.watch.SubtitleSize

internal val subtitleSizeControlPreview: @Composable () -> Unit =
    {
        val size = SubtitleSize.DEFAULT

        SubtitleSizeControl(size, {})
    }
