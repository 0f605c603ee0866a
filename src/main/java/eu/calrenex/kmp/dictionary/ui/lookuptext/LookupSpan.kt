package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Immutable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextLayoutResult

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
