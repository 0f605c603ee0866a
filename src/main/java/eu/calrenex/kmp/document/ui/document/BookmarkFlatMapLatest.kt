package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark
import eu.calrenex.kmp.document.domain.bookmarks.ObserveDocumentBookmarksUseCase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Switches to the bookmarks of the current document, or to an empty list when there is none.
private class BookmarkFlatMapLatest(
    private val observeDocumentBookmarks: ObserveDocumentBookmarksUseCase,
) : suspend (FlowCollector<List<DocumentBookmark>>, String?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<DocumentBookmark>>, documentId: String?) {
        // A null id emits one empty list, so collectors still get a value instead of waiting;
        // otherwise each new id replaces the previous bookmark stream.
        collector.emitAll(documentId?.let { observeDocumentBookmarks(it) } ?: flowOf(emptyList()))
    }
}
