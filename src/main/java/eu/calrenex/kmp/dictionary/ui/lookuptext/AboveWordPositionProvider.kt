/*
 * Places a popup at the word's left edge, clamped to the window. It goes above the word with a gap
 * and drops below the word when it would cross the window top.
 */
package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/** Places the popup just above the word, flipping below when there is no room. */
internal class AboveWordPositionProvider(
    private val wordBounds: Rect,
    private val gap: Int,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        // The word bounds are relative to the anchor, so they are shifted by the anchor origin.
        // The upper bound is floored at 0 so the range stays valid when the popup is wider than
        // the window.
        val x = (anchorBounds.left + wordBounds.left.toInt())
            .coerceIn(0, (windowSize.width - popupContentSize.width).coerceAtLeast(0))
        val top = anchorBounds.top + wordBounds.top.toInt()
        val above = top - popupContentSize.height - gap
        // With the anchor top at 100, the word at 10..30, a gap of 8 and a popup 80 tall, above is
        // 22 and is kept. With a popup 120 tall, above is -18, so y becomes 100+30+8=138.
        val y = if (above >= 0) above else anchorBounds.top + wordBounds.bottom.toInt() + gap
        return IntOffset(x, y)
    }
}
