/*
 * Maps document states to their nullable ids; each collect runs the source again through
 * DocumentIdMapCollector.
 */
package eu.calrenex.kmp.document.ui.document

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentIdMapFlow(
    private val source: Flow<DocumentState>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(DocumentIdMapCollector(collector))
    }
}
