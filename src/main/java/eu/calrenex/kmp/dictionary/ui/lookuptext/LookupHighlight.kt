package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * A [start]–[end] range in a piece of text to highlight, painted in [color].
 */
@Immutable
data class LookupHighlight(
    val start: Int,
    val end: Int,
    val color: Color,
)
