package eu.calrenex.kmp.writing.ui.writing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes upstream values on only while the editor is not reviewing a submission.
 */
internal class NotReviewingFlow(private val upstream: Flow<Unit>, private val model: WritingEditorViewModel) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { value ->
            if (!model.state.value.isReviewing) {
                collector.emit(value)
            }
        }
    }
}
