package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.components.VideoCard
import eu.calrenex.kmp.listening.ui.components.VideoRow
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryUiState
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout

/**
 * One saved video in the library, as a row or a card after the chosen layout, with its
 * transcription's progress. Every video here is saved, so the save toggle asks to remove it.
 */
@Composable
internal fun VideoItem(
    video: Video,
    state: ListeningLibraryUiState,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    onFile: (() -> Unit)? = null,
    onCancelTranscription: (() -> Unit)? = null,
) {
    // This is null when the video has no entry in state.transcriptions.
    val transcription = state.transcriptions[video.id]
    // The when covers every LibraryLayout, so a new layout value will not compile until it is
    // handled here.
    when (state.layout) {
        LibraryLayout.LIST -> VideoRow(
            video = video,
            onPlay = onClick,
            onToggleSaved = onRemove,
            modifier = modifier,
            onFile = onFile,
            transcription = transcription,
            onCancelTranscription = onCancelTranscription,
        )
        LibraryLayout.GRID -> VideoCard(
            video = video,
            onPlay = onClick,
            onToggleSaved = onRemove,
            modifier = modifier,
            onFile = onFile,
            transcription = transcription,
            onCancelTranscription = onCancelTranscription,
        )
    }
}
