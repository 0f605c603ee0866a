package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyTheme
import kotlin.math.min

/** Highest alpha a mark fill is drawn at over the page. */
private const val MAX_MARK_ALPHA_OVER_A_PICTURE = 0.4f

/**
 * Per-word overlays over a page: a mark behind each word that [marks] styles with a
 * background, a hover pointer icon and a meaning tooltip for the hovered word, and a tap that
 * reports the tapped word to [onWordClick]. [onWordHover] is handed to the gesture state for
 * hover reporting.
 */
@Composable
fun LookupBoxes(
    words: List<LookupWordBox>,
    marks: LookupTextMarks,
    onWordClick: (LookupWordBox) -> Unit,
    modifier: Modifier = Modifier,
    onWordHover: ((LookupWordBox?) -> Unit)? = null,
    pointerIcon: PointerIcon = PointerIcon.Hand,
) {
    // One gesture object owns all per-page interaction state, so the handlers read the current
    // [words], [marks] and callbacks straight from it rather than capturing each in its lambda.
    val gesture = remember(words) { LookupBoxGesture(words, marks) }
    // remember is keyed only on words, so marks and callbacks can change without a new gesture
    // object. This pushes the latest ones after every composition, so the pointerInput handlers,
    // which are keyed on the same gesture and not restarted, still call the current callbacks.
    SideEffect {
        gesture.marks = marks
        gesture.onWordClick = onWordClick
        gesture.onWordHover = onWordHover
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { gesture.size = it }
            .drawWordMarks(gesture, marks, ArtyTheme.shapes.cardSmall)
            .pointerHoverIcon(pointerIcon)
            .tapForBoxedWord(gesture)
            .hoverForBoxedWord(gesture),
        contentAlignment = Alignment.TopStart,
    ) {
        val hovered = gesture.hovered
        // No tooltip is shown when the word has no lemma or marks has no meaning for it.
        val meaning = hovered?.lemma?.let(marks::meaningOf)
        if (hovered != null && meaning != null) {
            WordMeaningTooltip(hovered.boundsIn(gesture.size), meaning)
        }
    }
}

/** Reports a tap that lands on a recognised, non-blank word. */
private fun Modifier.tapForBoxedWord(gesture: LookupBoxGesture): Modifier = pointerInput(gesture) {
    detectTapGestures { position ->
        gesture.wordAt(position)?.takeIf { it.text.isNotBlank() }?.let(gesture.onWordClick)
    }
}

/**
 * Tracks which recognised word the pointer is over, feeding [LookupBoxGesture.hovered] for the
 * tooltip and the optional [LookupBoxGesture.onWordHover].
 */
private fun Modifier.hoverForBoxedWord(gesture: LookupBoxGesture): Modifier =
    pointerInput(gesture) { awaitPointerEventScope { trackHover(gesture) } }

private val LOOKUP_BOX_MARK_PADDING_HORIZONTAL = 5.dp
private val LOOKUP_BOX_MARK_PADDING_VERTICAL = 3.dp

/**
 * Marks every recognised word whose `LookupTextMarks.styleOf` reports a background fill,
 * drawn behind the content. Size, words and hover state are read at draw time.
 */
private fun Modifier.drawWordMarks(
    gesture: LookupBoxGesture,
    marks: LookupTextMarks,
    shape: Shape,
): Modifier = drawBehind {
    val boxSize = gesture.size
    // Nothing is drawn until a layout has reported a non-zero size.
    if (boxSize.width <= 0 || boxSize.height <= 0) return@drawBehind
    // At density 2, 5dp is 10px, so a 40px-wide word gets a 60px-wide mark.
    val padH = LOOKUP_BOX_MARK_PADDING_HORIZONTAL.toPx()
    val padV = LOOKUP_BOX_MARK_PADDING_VERTICAL.toPx()
    val hovered = gesture.hovered
    gesture.words.forEach { box ->
        val background = marks.styleOf(box.lemma, box == hovered)?.background
        // Color.Unspecified is treated the same as no background.
        if (background == null || background == Color.Unspecified) return@forEach
        // An opaque background is drawn at alpha 0.4, while one at 0.2 keeps 0.2.
        val mark = overAPicture(background)
        val boxed = box.boundsIn(boxSize)
        val bounds = Rect(
            left = boxed.left - padH,
            top = boxed.top - padV,
            right = boxed.right + padH,
            bottom = boxed.bottom + padV,
        )
        // Skips a mark that is still empty or inverted after padding.
        if (bounds.width <= 0f || bounds.height <= 0f) return@forEach
        // The outline is built from the origin, so the canvas is moved to the mark's top-left
        // corner before drawing it.
        translate(left = bounds.left, top = bounds.top) {
            drawOutline(
                outline = shape.createOutline(
                    Size(bounds.width, bounds.height),
                    layoutDirection,
                    this@drawBehind,
                ),
                color = mark,
            )
        }
    }
}

/**
 * The fill a mark actually draws at: the requested colour with its alpha capped at
 * [MAX_MARK_ALPHA_OVER_A_PICTURE].
 */
private fun overAPicture(color: Color): Color =
    color.copy(alpha = min(color.alpha, MAX_MARK_ALPHA_OVER_A_PICTURE))
