/*
 * Returns the content lambda for one video cell in a lazy grid. The lambda looks up the item by
 * index, casts it to Video and draws a VideoCard. Each card callback is tied to that video's id or
 * object in LibraryActions, and the card's transcription is looked up by id in the UI state.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.components.VideoCard
import eu.calrenex.kmp.listening.ui.library.LibraryActions
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryUiState

/**
 * Precondition: the index must be in range and point at a Video, because the unchecked cast throws
 * on any other element type.
 */
@Composable
internal fun LibraryBodyVideoItem(
    items: List<Any>,
    actions: LibraryActions,
    state: ListeningLibraryUiState,
): @Composable LazyGridItemScope.(Int) -> Unit = { itemIndex ->
    val video = items[itemIndex] as Video
    VideoCard(
        video = video,
        onOpen = { actions.onOpen(video.id) },
        onRemove = { actions.onRequestRemoval(video) },
        onFile = { actions.onRequestFiling(video.id) },
        transcription = state.transcriptions[video.id],
        onTranscribe = { actions.onTranscribe(video) },
    )
}
