/*
 * Renders one video row of a lazy list. It casts the item at the index to a video, builds and
 * remembers its callbacks, reads its transcription from state, and passes all of it to the shared
 * row composable.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.components.VideoRow
import eu.calrenex.kmp.listening.ui.library.LibraryActions
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryUiState

/**
 * Lazy-list content block rendering video row [index] of [items]. Each row callback is
 * remembered per ([actions], video).
 */
class VideoItemContent(
    private val items: List<Any?>,
    private val actions: LibraryActions,
    private val state: ListeningLibraryUiState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the item is not a Video, so the list must hold only videos.
        val item = items[index] as Video
        // Keying on both actions and item rebuilds the callbacks when either changes, so a row
        // never fires for a stale video.
        val firstAction = remember(actions, item) { LibraryItemAction1(actions, item) }
        val secondAction = remember(actions, item) { LibraryItemAction2(actions, item) }
        val onStartFiling = remember(actions, item) { StartFilingAction(actions, item) }
        // This value is read on each composition rather than remembered, so the row follows state
        // changes.
        val transcription = state.transcriptions[item.id]
        val onCancelTranscription = remember(actions, item) { CancelTranscriptionAction(actions, item) }
        VideoRow(
            item,
            firstAction,
            secondAction,
            onStartFiling = onStartFiling,
            transcription = transcription,
            onCancelTranscription = onCancelTranscription,
        )
    }
}
