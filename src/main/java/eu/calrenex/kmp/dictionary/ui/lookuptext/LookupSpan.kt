package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import eu.calrenex.kmp.dictionary.domain.usecases.lemmaOf

/**
 * A stretch of the source text that belongs to a lemma.
 *
 * @property start First character, inclusive.
 * @property end First character after the word, exclusive.
 * @property lemma The lemma this span belongs to.
 */
@Immutable
data class LookupSpan(val start: Int, val end: Int, val lemma: String) {
    /** The characters this span covers in [text]. */
    fun textIn(text: String): String = text.substring(start, end)

    /**
     * Bounds of the first glyph in [layout], or null when there is no layout or
     * the span starts past its text.
     */
    internal fun boundsIn(layout: TextLayoutResult?): Rect? =
        layout
            ?.takeIf { start < it.layoutInput.text.length }
            ?.getBoundingBox(start)
}

private val NON_WHITESPACE = Regex("\\S+")

/** This string without the non-letter, non-digit characters at either end. */
internal fun String.trimEdgePunctuation(): String = trim { !it.isLetterOrDigit() }

/** The whitespace-separated occurrences of [text], in order, each with its range and lemma. */
internal fun lookupSpansOf(text: String): List<LookupSpan> =
    NON_WHITESPACE.findAll(text).map { match ->
        LookupSpan(start = match.range.first, end = match.range.last + 1, lemma = lemmaOf(match.value))
    }.toList()

/** [text] styled with its [marks]; the [hovered] span gets its hover style and the dragged [phrase] the phrase style. */
internal fun List<LookupSpan>.styled(
    text: String,
    marks: LookupTextMarks,
    hovered: LookupSpan?,
    phrase: LookupSpan?,
): AnnotatedString = buildAnnotatedString {
    append(text)
    for (span in this@styled) {
        val base = marks.styleOf(span.lemma, span == hovered) ?: continue
        // Backgrounds are stripped so only foreground styling is layered; a style with nothing
        // left is skipped.
        addStyle(base.withoutBackground() ?: continue, span.start, span.end)
    }
    if (phrase != null && phrase.end > phrase.start) {
        addStyle(
            style = marks.styles.phrase.withoutBackground(),
            start = phrase.start,
            end = phrase.end.coerceAtMost(text.length),
        )
    }
}

/** The span with a lemma under [position] in [layout], or null when there is none. */
internal fun List<LookupSpan>.wordAt(layout: TextLayoutResult?, position: Offset): LookupSpan? {
    layout ?: return null
    val offset = layout.offsetAt(position) ?: return null
    return firstOrNull { offset in it.start..<it.end && it.lemma.isNotEmpty() }
}

/** The drag's [from]/[to] character offsets, widened to whole words. */
internal fun List<LookupSpan>.snapToWords(from: Int, to: Int): LookupSpan? {
    val anchor = minOf(from, to)
    val floating = maxOf(from, to)
    // lastOrNull and a half-open range pick the word containing the anchor; an anchor in
    // whitespace keeps its raw offset.
    val newStart = lastOrNull { anchor in it.start..<it.end }?.start ?: anchor
    // An end is snapped only when the offset falls strictly inside a word or at its end; an offset
    // sitting on a word's first character is treated as the drag stopping before it.
    val newEnd = firstOrNull { floating in (it.start + 1)..it.end }?.end ?: floating
    // A zero-width drag, such as from 3 to 3 in whitespace, yields null rather than an empty span.
    return LookupSpan(newStart, newEnd, "").takeIf { it.end > it.start }
}

/** The offset nearest [position] in this layout, clamped onto the text box. */
internal fun TextLayoutResult.offsetNear(position: Offset): Int {
    // Clamping keeps a drag that leaves the box mapped to the nearest edge offset instead of
    // failing.
    val x = position.x.coerceIn(0f, size.width.toFloat())
    val y = position.y.coerceIn(0f, size.height.toFloat())
    return getOffsetForPosition(Offset(x, y))
}

/** The character offset under [position], or null when it lies outside the text's lines. */
private fun TextLayoutResult.offsetAt(position: Offset): Int? {
    val y = position.y
    if (y < 0f || y > size.height.toFloat()) return null
    val line = getLineForVerticalPosition(y)
    val x = position.x
    // Offsets past a short line's right edge are rejected, so hovering blank space beside a line
    // finds no word.
    val withinLine = x >= getLineLeft(line) && x <= getLineRight(line)
    return if (withinLine) getOffsetForPosition(position) else null
}

/** The position of the next pointer event if it is a hover (enter/move with no button held), else null. */
internal suspend fun AwaitPointerEventScope.awaitMovePosition(): Offset? {
    val event = awaitPointerEvent()
    val isMove = event.type == PointerEventType.Move || event.type == PointerEventType.Enter
    val change = event.changes.firstOrNull() ?: return null
    // A pressed pointer counts as a drag, not a hover, so it yields null.
    return change.position.takeIf { isMove && !change.pressed }
}
