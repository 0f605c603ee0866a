package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize
import eu.calrenex.kmp.dictionary.domain.usecases.lemmaOf

@Immutable
data class LookupWordBox(
    val text: String,
    val lemma: String,
    /** Normalized bounds, with all coordinates between 0.0 and 1.0 */
    val bounds: Rect,
) {
    /**
     * Scales normalized bounds to pixels of the given size; for example, a left of 0.25 in a width
     * of 800 gives 200. Coordinates outside 0.0 to 1.0 fall outside the size.
     */
    fun boundsIn(size: IntSize): Rect =
        Rect(
            left = bounds.left * size.width,
            top = bounds.top * size.height,
            right = bounds.right * size.width,
            bottom = bounds.bottom * size.height,
        )
}

/** A recognised word [text] at normalized [bounds], keyed by its lemma. */
fun lookupWordBox(text: String, bounds: Rect): LookupWordBox = LookupWordBox(text, lemmaOf(text), bounds)
