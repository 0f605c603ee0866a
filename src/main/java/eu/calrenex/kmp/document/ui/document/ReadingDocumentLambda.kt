/*
 * Has the view model build a ReadingDocument from the document of the state given at construction,
 * as a suspend function of a scope.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.rendering.ReadingDocument

import kotlinx.coroutines.CoroutineScope

private class ReadingDocumentLambda(
    private val viewModel: DocumentViewModel,
    private val state: DocumentState,
) : suspend (CoroutineScope) -> ReadingDocument {
    override suspend fun invoke(scope: CoroutineScope): ReadingDocument =
        viewModel.buildReadingDocument(state.document)
}
