package eu.calrenex.kmp.home.ui

import androidx.compose.ui.graphics.Color

/**
 * Colors for one smart card. The `border` is optional.
 */
private data class CardPalette(
    val surface: Color,
    val eyebrow: Color,
    val title: Color,
    val body: Color,
    val border: Color?
)
