package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

/** Padding around a lookup mark. */
internal val LOOKUP_MARK_PADDING = 3.dp

/** This style with its background tint removed, or the style itself if it has none. */
internal fun SpanStyle.withoutBackground(): SpanStyle = if (background.isSpecified) copy(background = Color.Unspecified) else this

/** Resolves every tinted word and the [phrase] selection into flat, paintable highlights. */
internal fun List<LookupSpan>.highlights(
    marks: LookupTextMarks,
    hovered: LookupSpan?,
    phrase: LookupSpan?,
): List<LookupHighlight> {
    // An empty phrase counts as no selection.
    val selection = phrase?.takeIf { it.end > it.start }

    val words = mapNotNull { span ->
        // Words lying inside the selection are covered by the phrase highlight.
        if (selection != null && span.start >= selection.start && span.end <= selection.end) return@mapNotNull null

        // The hovered flag lets the same lemma resolve to a different style under the pointer.
        val style = marks.styleOf(span.lemma, span == hovered)
        style?.takeIf { it.background.isSpecified }?.let {
            LookupHighlight(span.start, span.end, it.background)
        }
    }

    val selected = selection
        ?.takeIf { marks.styles.phrase.background.isSpecified }
        ?.let { LookupHighlight(it.start, it.end, marks.styles.phrase.background) }

    // The phrase highlight comes last so it paints over any word highlights that overlap it.
    return words + listOfNotNull(selected)
}

/**
 * Boxes covering what [highlight] marks, as rectangles to paint behind the text.
 *
 * One per layout line the range touches; empty boxes are dropped.
 */
internal fun TextLayoutResult.rectsFor(highlight: LookupHighlight): List<Rect> {
    val length = layoutInput.text.length
    val start = highlight.start.coerceIn(0, length)
    // Clamping end against start, not 0, keeps the range non-inverted, so a reversed or
    // out-of-bounds highlight yields no boxes instead of failing.
    val end = highlight.end.coerceIn(start, length)
    if (end == start) return emptyList()

    // The range ends at end - 1 because end is exclusive; using end would pull in the next line
    // when the span stops exactly at a line break.
    return (getLineForOffset(start)..getLineForOffset(end - 1))
        .map { line ->
            val lo = max(start, getLineStart(line))
            // visibleEnd excludes trailing whitespace, so a box never stretches over the blank
            // tail of a wrapped line.
            val hi = min(end, getLineEnd(line, visibleEnd = true))
            Rect(
                left = getHorizontalPosition(lo, usePrimaryDirection = true),
                top = getLineTop(line),
                right = getHorizontalPosition(hi, usePrimaryDirection = true),
                bottom = getLineBottom(line),
            )
        }
        .filter { it.width > 0f }
}
