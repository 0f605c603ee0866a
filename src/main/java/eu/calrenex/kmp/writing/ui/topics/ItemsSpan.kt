package eu.calrenex.kmp.writing.ui.topics

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import eu.calrenex.kmp.writing.WritingTopic

/** Maps a grid index to the span of the topic at that position. */
class ItemsSpan(
    private val span: (LazyGridItemSpanScope, WritingTopic) -> GridItemSpan,
    private val items: List<WritingTopic>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The scope is passed through unchanged, so the span lambda can read grid line details such as
     * the column count.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
