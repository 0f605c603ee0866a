package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.ui.reader.ReadingPage
import eu.calrenex.kmp.document.ui.reader.blockIndexAt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each reported visual index to its source block and hands it to [actions] as the reading
 * position.
 */
internal class ReadingPositionCollector(
    private val actions: DocumentScreenActions,
    private val pages: List<ReadingPage>
) : FlowCollector<Int> {

    /**
     * The reported value is a visual list index; translating it through [pages] means the reading
     * position is always stored as a source block.
     */
    override suspend fun emit(value: Int) {
        actions.readingPositionChanged(
            blockIndex = blockIndexAt(pages, value)
        )
    }
}
