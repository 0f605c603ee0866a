package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.ui.unit.Dp

/** The disc's scale together with the tile and icon sizes that go with it. */
private class DiscMotion(val scale: Float, val tile: Dp, val icon: Dp)
