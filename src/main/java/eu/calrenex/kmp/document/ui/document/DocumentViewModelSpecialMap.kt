/*
 * Turns a flow of document states into state and reading-document pairs, with each build done per
 * state by DocumentViewModelSpecialMapCollector.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.rendering.ReadingDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentViewModelSpecialMap(
    private val source: Flow<DocumentState>,
    private val model: DocumentViewModel,
) : Flow<Pair<DocumentState, ReadingDocument>> {
  /**
   * Each call collects the source with its own collector, so reading documents are built
   * separately for every collector.
   */
  override suspend fun collect(collector: FlowCollector<Pair<DocumentState, ReadingDocument>>) {
    source.collect(DocumentViewModelSpecialMapCollector(collector, model))
  }
}
