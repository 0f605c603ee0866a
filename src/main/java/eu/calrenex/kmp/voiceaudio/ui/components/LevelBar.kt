package eu.calrenex.kmp.voiceaudio.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import kotlin.math.log10

/** The quietest level the bar shows, in decibels below full scale; quieter reads as empty. */
private const val FLOOR_DB = 60f

/**
 * The live input level as a bar. [value] is an RMS level in 0..1; the bar follows it in decibels,
 * from [FLOOR_DB] below full scale (empty) to full scale (full), so quiet speech still moves it.
 */
@Composable
fun LevelBar(
    value: Float,
    modifier: Modifier = Modifier,
) {
    // The level is converted to dBFS and moved onto 0..1. For example, 0.1 is -20 dB and gives
    // 40/60 ≈ 0.67, while 0.001 is -60 dB and gives 0. The zero check keeps log10(0) out. Values
    // above 1 clamp to full.
    val fraction = if (value <= 0f) 0f else (20f * log10(value) + FLOOR_DB) / FLOOR_DB
    ArtyProgressBar(progress = fraction.coerceIn(0f, 1f), modifier = modifier)
}
