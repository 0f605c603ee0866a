package eu.calrenex.kmp.listening.ui.library

import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.library.VideoFolder
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscription
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout

/**
 * Everything the listening library screen renders.
 */
data class ListeningLibraryUiState(
    /** Every saved video, unfiltered - the source the unfiled count is taken from. */
    val videos: List<Video> = emptyList(),
    val filter: String = "",
    val folders: List<VideoFolder> = emptyList(),
    val selection: FolderSelection = FolderSelection.All,
    val layout: LibraryLayout = LibraryLayout.DEFAULT,
    val pendingRemoval: Video? = null,
    /** The video being filed right now. */
    val filing: Video? = null,
    val pendingFolderDeletion: VideoFolder? = null,
    /** Saved transcriptions, keyed by id. */
    val transcriptions: Map<String, SubtitleTranscription> = emptyMap(),
    /** True until the library has been read once. */
    val isLoading: Boolean = true,
) {
    /** The videos in the selected folder that also match the search - what is actually on screen. */
    val visibleVideos: List<Video>
        get() = videos
            .filter { video ->
                when (val sel = selection) {
                    // Every video passes, filed or not; only the search filter narrows it.
                    FolderSelection.All -> true
                    // Only a null folderId counts as unfiled, the same rule as unfiledCount. A
                    // video whose folderId names a folder missing from folders is neither here nor
                    // under All's folder views.
                    FolderSelection.Unfiled -> video.folderId == null
                    is FolderSelection.Named -> video.folderId == sel.id
                }
            }
            .filter { filter.isBlank() || it.title.contains(filter, ignoreCase = true) || it.channel.contains(filter, ignoreCase = true) }

    /**
     * Tests the whole library, not visibleVideos, so a search or folder with no matches still
     * counts as non-empty; only a library with no saved videos at all is empty.
     */
    val isEmpty: Boolean
        get() = videos.isEmpty()

    /** Videos that belong to no folder. */
    val unfiledCount: Int
        get() = videos.count { it.folderId == null }

    /** The folder behind the current selection, or null when no named folder is selected or it no longer exists. */
    val selectedFolder: VideoFolder?
        get() = (selection as? FolderSelection.Named)?.let { sel ->
            folders.find { it.id == sel.id }
        }
}
