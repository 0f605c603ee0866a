/*
 * Turns a span selector that works on items into the index-based form a lazy grid calls, by
 * looking each index up in a captured list.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Grid span derived from [span] over [items]. */
class VideoGridSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside items throws IndexOutOfBoundsException, so the list must match the grid's
     * item count.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
