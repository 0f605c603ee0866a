package eu.calrenex.kmp.document.ui.reader

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.document.domain.parsing.PageRegion

/** Stroke width of the marquee outline, in density-scalable [Dp]. */
private val MARQUEE_STROKE_WIDTH = 1.5.dp

/** Corner radius of the marquee rectangle, in [Dp]. */
private val MARQUEE_CORNER = 4.dp

/**
 * Adds a drag-to-select gesture to a page stand-in, turning a finger drag into a region on the page.
 * [onChange] streams the in-progress region while dragging (null to clear it) and [onSelected] fires
 * once when the drag ends. The modifier reports *page-relative* coordinates.
 */
fun Modifier.dragForRegion(
    onChange: (PageRegion?) -> Unit,
    onSelected: (PageRegion) -> Unit,
): Modifier =
    pointerInput(onChange, onSelected) {
        // Drag state lives inside the pointerInput block, so it resets whenever onChange or
        // onSelected change and the gesture handler restarts.
        var anchor: Offset? = null
        var current: PageRegion? = null
        detectDragGestures(
            onDragStart = { start ->
                anchor = start
                current = null
                onChange(null)
            },
            onDragEnd = {
                current?.let(onSelected)
                anchor = null
                current = null
                onChange(null)
            },
            onDragCancel = {
                anchor = null
                current = null
                onChange(null)
            },
            onDrag = { change, _ ->
                anchor?.let { start ->
                    val region = regionBetween(start, change.position, size)
                    // The last region is kept so onDragEnd can report it; a drag with no movement
                    // leaves it null and fires no selection.
                    current = region
                    onChange(region)
                }
            },
        )
    }

/** Normalizes a drag from [from] to [to] (pixel offsets in a box of [size]) into a page-relative region. */
private fun regionBetween(
    from: Offset,
    to: Offset,
    size: IntSize,
): PageRegion? {
    // A zero-sized box would divide by zero, so no region is reported until the layout has a real
    // size.
    if (size.width <= 0 || size.height <= 0) return null
    return PageRegion(
        from.x / size.width,
        from.y / size.height,
        to.x / size.width,
        to.y / size.height,
    ).tidied()
}

/**
 * Draws the live drag selection as a translucent rectangle with a thin outline — a marquee — over the
 * page stand-in. [region] is page-relative, so it is scaled to the draw area's size here; it is read
 * inside the draw lambda. [color] is the outline and [fill] the inner colour.
 */
fun Modifier.drawMarquee(
    region: () -> PageRegion?,
    color: Color,
    fill: Color,
): Modifier =
    drawWithContent {
        // Content is drawn first so the marquee sits on top of the page.
        drawContent()
        val marquee = region() ?: return@drawWithContent
        // An empty region would draw a zero-sized outline artefact, so nothing is drawn.
        if (marquee.isEmpty()) return@drawWithContent
        val rect =
            Rect(
                left = marquee.left * size.width,
                top = marquee.top * size.height,
                right = marquee.right * size.width,
                bottom = marquee.bottom * size.height,
            )
        // Dp values are converted per draw, so the corner and stroke follow the current density.
        val corner = CornerRadius(MARQUEE_CORNER.toPx())
        // The fill is drawn before the stroke so the outline stays fully visible over the
        // translucent interior.
        drawRoundRect(color = fill, topLeft = rect.topLeft, size = rect.size, cornerRadius = corner)
        drawRoundRect(
            color = color,
            topLeft = rect.topLeft,
            size = rect.size,
            cornerRadius = corner,
            style = Stroke(width = MARQUEE_STROKE_WIDTH.toPx()),
        )
    }

/** The [PageRegion] as a [Rect] in the same page-relative units. */
fun PageRegion.toRect(): Rect =
    Rect(left = left, top = top, right = right, bottom = bottom)
