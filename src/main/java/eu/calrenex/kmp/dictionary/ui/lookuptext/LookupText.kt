package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Selectable, lookup-aware, **tappable** text.
 *
 * A tap or click on any word calls [onWordClick]. A drag selects a contiguous run of words and
 * calls [onPhraseSelect] when the drag ends. [marks] styles the words and paints the highlight
 * boxes behind them, including the word under the pointer. [onWordHover] fires as the pointer
 * moves across words. [keepsPhraseMarked] keeps a dragged phrase highlighted after release;
 * otherwise it is cleared. [highlightRange] draws the read-aloud band behind that span of the text.
 */
@Composable
public fun LookupText(
    text: String,
    onWordClick: (String) -> Unit,
    onPhraseSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle,
    color: Color,
    textAlign: TextAlign? = null,
    marks: LookupTextMarks = LookupTextMarks(styles = lookupTextStyles()),
    onWordHover: ((String) -> Unit)? = null,
    keepsPhraseMarked: Boolean = false,
    highlightRange: IntRange? = null,
) {
    // The hit-testing state, created once per text (so gestures keyed on it survive recomposition)
    // and refreshed from the current params after every composition.
    val gesture = remember(text) { LookupTextGesture(text, lookupSpansOf(text), marks) }
    // Runs only after a successful composition. The pointerInput blocks are keyed on gesture
    // alone, so they read the newest callbacks and flags from here without restarting when a
    // lambda changes.
    SideEffect {
        gesture.marks = marks
        gesture.onWordClick = onWordClick
        gesture.onPhraseSelect = onPhraseSelect
        gesture.onWordHover = onWordHover
        gesture.keepsPhraseMarked = keepsPhraseMarked
    }

    // Keyed on hovered and phrase as well, so the styled text is rebuilt whenever either changes
    // during a gesture.
    val annotated = remember(gesture, marks, gesture.hovered, gesture.phrase) {
        gesture.spans.styled(text, marks, gesture.hovered, gesture.phrase)
    }
    // The highlight boxes painted behind the glyphs by [drawMarks].
    val highlights = remember(gesture, marks, gesture.hovered, gesture.phrase) {
        gesture.spans.highlights(marks, gesture.hovered, gesture.phrase)
    }
    // The read-aloud highlight colour is a theme token; read it here (composition) and hand it to
    // the draw-phase modifier.
    val readAloudHighlight = ArtyColors.readAloudHighlight

    Box(modifier = modifier) {
        Text(
            text = annotated,
            color = color,
            style = style,
            textAlign = textAlign,
            modifier = Modifier
                .drawMarks(gesture, highlights, ArtyTheme.shapes.cardSmall)
                .drawReadAloudHighlight(gesture, highlightRange, readAloudHighlight)
                .pointerHoverIcon(PointerIcon.Hand)
                .tapForWord(gesture)
                .dragForPhrase(gesture)
                .hoverForWord(gesture),
            onTextLayout = { gesture.layout = it },
        )

        // Shows the hovered word's meaning, if it has one, in a tooltip near the word.
        val hovered = gesture.hovered
        // The tooltip shows only when the hovered word has a lemma and that lemma has a meaning in
        // marks.
        hovered?.lemma?.let { marks.meaningOf(it) }?.let { meaning ->
            val bounds = remember(hovered, gesture.layout) { hovered.boundsIn(gesture.layout) }
            WordMeaningTooltip(bounds, meaning)
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun LookupTextPreview() {
    ArtyTheme {
        LookupText(
            text = "The cat sat on the mat.",
            onWordClick = {},
            onPhraseSelect = {},
            style = ArtyTheme.typography.body,
            color = ArtyColors.inkText,
            marks = LookupTextMarks(
                savedLemmas = setOf("cat", "mat"),
                meanings = mapOf("cat" to "кошка — domestic feline"),
                styles = lookupTextStyles(),
            ),
        )
    }
}

/**
 * Paints every box in [highlights] behind the text as a filled [shape] in the highlight's colour,
 * widened horizontally on both sides by [LOOKUP_MARK_PADDING].
 */
private fun Modifier.drawMarks(
    gesture: LookupTextGesture,
    highlights: List<LookupHighlight>,
    shape: Shape,
): Modifier = drawBehind {
    // There is no layout before the first text layout, so nothing is painted until onTextLayout
    // runs.
    val layout = gesture.layout ?: return@drawBehind
    val pad = LOOKUP_MARK_PADDING.toPx()
    highlights.forEach { highlight ->
        layout.rectsFor(highlight).forEach { rect ->
            val marked = Rect(rect.left - pad, rect.top, rect.right + pad, rect.bottom)
            // The outline is built at the origin with the box's size, so the canvas is moved to
            // the box's corner first.
            translate(marked.left, marked.top) {
                drawOutline(shape.createOutline(marked.size, layoutDirection, this), highlight.color)
            }
        }
    }
}

/** Fills the path of the read-aloud [range] behind the text in [color]. */
private fun Modifier.drawReadAloudHighlight(
    gesture: LookupTextGesture,
    range: IntRange?,
    color: Color,
): Modifier = drawBehind {
    val layout = gesture.layout ?: return@drawBehind
    val active = range ?: return@drawBehind
    val textLength = layout.layoutInput.text.length
    // Clamps a range that runs past the laid-out text, for example one kept from an older, longer
    // text, so getPathForRange never gets an offset out of bounds.
    val from = active.first.coerceIn(0, textLength)
    // IntRange is inclusive but getPathForRange takes an exclusive end, so 4..6 becomes 4 until 7.
    // Coercing to at least from makes an empty or reversed range give to == from, so nothing is
    // drawn.
    val to = (active.last + 1).coerceIn(from, textLength)
    if (to == from) return@drawBehind
    val path = layout.getPathForRange(from, to)
    drawPath(path = path, color = color)
}

/** Tap (desktop click / mobile tap) on a word → [LookupTextGesture.onWordClick] with its text. */
private fun Modifier.tapForWord(gesture: LookupTextGesture): Modifier =
    pointerInput(gesture) {
        // A tap clears any stale drag preview first, so dragging then tapping never leaves a phrase behind.
        detectTapGestures { offset ->
            gesture.phrase = null
            // There is no click callback when textOf yields null, so nothing fires for a tap off a
            // word.
            gesture.textOf(gesture.wordAt(offset))?.let(gesture.onWordClick)
        }
    }

/**
 * Drag to select a phrase: the range previews during the drag and snaps to whole words. On release
 * the selected text is dispatched to [LookupTextGesture.onPhraseSelect]; the phrase is cleared
 * unless [LookupTextGesture.keepsPhraseMarked]. A cancelled drag clears it as well.
 */
private fun Modifier.dragForPhrase(gesture: LookupTextGesture): Modifier =
    pointerInput(gesture) {
        // The anchor outlives single drags inside this coroutine and is reset at each drag start.
        // It stays null until a layout exists, and then onDrag ignores every move.
        var anchor: Int? = null
        detectDragGestures(
            onDragStart = { offset ->
                anchor = gesture.layout?.offsetNear(offset)
                gesture.phrase = null
            },
            onDragEnd = {
                val phrase = gesture.textOf(gesture.phrase)
                if (!gesture.keepsPhraseMarked) {
                    // The phrase text was read into a local first, so clearing it here still
                    // dispatches the selected text below.
                    gesture.phrase = null
                }
                phrase?.let(gesture.onPhraseSelect)
            },
            onDragCancel = { gesture.phrase = null },
            onDrag = { change, _ ->
                val from = anchor ?: return@detectDragGestures
                val layout = gesture.layout ?: return@detectDragGestures
                gesture.phrase = gesture.spans.snapToWords(from, layout.offsetNear(change.position))
            },
        )
    }

/** Fires [LookupTextGesture.onWordHover] as the pointer moves across words. */
private fun Modifier.hoverForWord(gesture: LookupTextGesture): Modifier =
    pointerInput(gesture) {
        awaitPointerEventScope {
            // Ends only when the coroutine is cancelled, that is when gesture changes or the node
            // leaves composition.
            while (true) {
                // Reads the Main pass without consuming any change, so the tap and drag detectors
                // on the same node still see every event.
                val event = awaitPointerEvent(PointerEventPass.Main)
                if (event.type == PointerEventType.Move) {
                    event.changes.firstOrNull()?.position?.let { position ->
                        gesture.hovered = gesture.wordAt(position)
                        gesture.textOf(gesture.hovered)?.let { gesture.onWordHover?.invoke(it) }
                    }
                } else if (event.type == PointerEventType.Exit) {
                    gesture.hovered = null
                }
            }
        }
    }
