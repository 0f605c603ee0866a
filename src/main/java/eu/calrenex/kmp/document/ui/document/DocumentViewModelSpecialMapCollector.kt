package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.rendering.ReadingDocument
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Builds the reading document on the background dispatcher and emits it paired with its state.
internal class DocumentViewModelSpecialMapCollector(
    private val downstream: FlowCollector<Pair<DocumentState, ReadingDocument>>,
    private val model: DocumentViewModel,
) : FlowCollector<DocumentState> {
  override suspend fun emit(value: DocumentState) {
    // Only building the document is moved off the collecting context; emitting stays in the
    // collector's context, as Flow requires.
    val readingDocument = withContext(model.backgroundDispatcher) { value.readingDocument() }
    downstream.emit(value to readingDocument)
  }
}
