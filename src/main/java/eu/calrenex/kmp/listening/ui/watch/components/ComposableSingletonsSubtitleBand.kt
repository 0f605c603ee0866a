/*
 * Holds two composable lambdas that render SubtitleBand from the first cue's text in PREVIEW_CUES.
 * Both pass empty callbacks, so interaction changes nothing.
 */
@file:Suppress("ktlint")

package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.PREVIEW_CUES
import eu.calrenex.kmp.listening.ui.watch.SubtitleSize

internal val subtitleBandPreview: @Composable () -> Unit =
    {
        val text = PREVIEW_CUES.first().text
        val size = SubtitleSize.DEFAULT
        val set = setOf("wetter")

        SubtitleBand(text, size, set, { _, _ -> }, { })
    }

/**
 * Differs from the lambda above only in using HUGEST with an empty set instead of DEFAULT with one
 * entry.
 */
@Suppress("ktlint")
internal val subtitleBandHugestPreview: @Composable () -> Unit =
    {
        val text = PREVIEW_CUES.first().text
        val size = SubtitleSize.HUGEST
        val set = emptySet<String>()

        SubtitleBand(text, size, set, { _, _ -> }, { })
    }
