/*
 * Forwards only each document state's id, which may be null, to the wrapped collector.
 */
package eu.calrenex.kmp.document.ui.document

import kotlinx.coroutines.flow.FlowCollector

internal class DocumentIdMapCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<DocumentState> {
    override suspend fun emit(value: DocumentState) {
        downstream.emit(value.id)
    }
}
