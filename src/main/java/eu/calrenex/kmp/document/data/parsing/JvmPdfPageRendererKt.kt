@file:JvmName("JvmPdfPageRendererKt")

package eu.calrenex.kmp.document.data.parsing

import kotlin.math.max
import kotlin.math.min

/** Widest page render, in pixels. */
private const val MAX_PAGE_WIDTH_PX = 2_400

private const val MAX_SCALE = 4f

/** Reports a failure on stderr and turns it into null instead of throwing. */
internal fun <T> Result<T>.orNullReporting(what: String): T? {
    onFailure { System.err.println("arty: $what failed — $it") }
    return getOrNull()
}

/**
 * The zoom that renders [pageWidthPoints] at the displayed [targetWidthPx], with the width capped
 * at [MAX_PAGE_WIDTH_PX] and the zoom capped at [MAX_SCALE].
 */
internal fun scaleFor(
    pageWidthPoints: Float,
    targetWidthPx: Int,
): Float {
    // A zero or negative page width would divide badly, so the zoom falls back to 1.
    if (pageWidthPoints <= 0f) return 1f
    // For a 612 pt page, 1800 px gives about 2.94; 3000 px is capped to 2400, giving about 3.92.
    val width = min(max(targetWidthPx, 1), MAX_PAGE_WIDTH_PX)
    return min(width / pageWidthPoints, MAX_SCALE)
}
