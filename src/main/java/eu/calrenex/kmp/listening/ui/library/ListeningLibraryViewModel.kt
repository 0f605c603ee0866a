/*
 * Keeps the listening library screen's state in one StateFlow, built from four streams: videos,
 * folders, subtitle transcription jobs and the library layout. Each stream runs in its own
 * coroutine in viewModelScope and writes only its own fields. User actions either change UI-only
 * fields (filter, selection, pending dialogs) directly or launch a use case, and the results come
 * back through the streams. Removal, filing and folder deletion take two calls: one stores the
 * target in state, and a later confirm call reads it, clears it, then launches the use case.
 */
package eu.calrenex.kmp.listening.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.listening.library.CreateFolderUseCase
import eu.calrenex.kmp.listening.library.DeleteFolderUseCase
import eu.calrenex.kmp.listening.library.MoveVideoToFolderUseCase
import eu.calrenex.kmp.listening.library.ObserveFoldersUseCase
import eu.calrenex.kmp.listening.library.ObserveLibraryUseCase
import eu.calrenex.kmp.listening.library.RemoveVideoUseCase
import eu.calrenex.kmp.listening.library.RenameFolderUseCase
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.library.VideoFolder
import eu.calrenex.kmp.listening.subtitles.CancelSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.subtitles.ObserveSubtitleTranscriptionUseCase
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout
import eu.calrenex.kmp.settings.domain.layout.ObserveLibraryLayoutUseCase
import eu.calrenex.kmp.settings.domain.layout.SetLibraryLayoutUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class ListeningLibraryViewModel(
    observeLibrary: ObserveLibraryUseCase,
    observeFolders: ObserveFoldersUseCase,
    private val removeVideo: RemoveVideoUseCase,
    private val createFolder: CreateFolderUseCase,
    private val renameFolder: RenameFolderUseCase,
    private val deleteFolder: DeleteFolderUseCase,
    private val moveVideoToFolder: MoveVideoToFolderUseCase,
    private val cancelSubtitleTranscription: CancelSubtitleTranscriptionUseCase,
    observeSubtitleTranscriptions: ObserveSubtitleTranscriptionUseCase,
    observeLibraryLayout: ObserveLibraryLayoutUseCase,
    private val setLibraryLayout: SetLibraryLayoutUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Every write goes through update, which reads and replaces the state as one atomic step, so
     * the four collectors and the UI calls don't lose each other's fields.
     */
    private val mutableState = MutableStateFlow(ListeningLibraryUiState())
    val state: StateFlow<ListeningLibraryUiState> = mutableState

    init {
        viewModelScope.launch {
            // isLoading stays true until the library stream emits its first list, even an empty
            // one.
            observeLibrary().collect { videos ->
                mutableState.update { it.copy(videos = videos, isLoading = false) }
            }
        }
        viewModelScope.launch {
            observeFolders().collect { folders ->
                mutableState.update {
                    it.copy(
                        folders = folders,
                        // If the open folder was just deleted, fall back to "All".
                        selection = when (val selection = it.selection) {
                            FolderSelection.All, FolderSelection.Unfiled -> selection
                            is FolderSelection.Named -> if (folders.any { f -> f.id == selection.id }) {
                                selection
                            } else {
                                FolderSelection.All
                            }
                        },
                    )
                }
            }
        }
        viewModelScope.launch {
            // Each emission replaces the whole transcriptions value rather than merging it into
            // the old one.
            observeSubtitleTranscriptions.all().collect { jobs ->
                mutableState.update { it.copy(transcriptions = jobs) }
            }
        }
        viewModelScope.launch {
            observeLibraryLayout().collect { layout ->
                mutableState.update { it.copy(layout = layout) }
            }
        }
    }

    fun cancelTranscription(video: Video) {
        // Called directly rather than launched, so it runs on the caller's thread and returns when
        // the use case returns.
        cancelSubtitleTranscription(video.id)
    }

    fun onFilterChange(filter: String) {
        mutableState.update { it.copy(filter = filter) }
    }

    fun clearFilter() {
        mutableState.update { it.copy(filter = "") }
    }

    fun select(selection: FolderSelection) {
        mutableState.update { it.copy(selection = selection) }
    }

    fun setLayout(layout: LibraryLayout) {
        // state.layout is not set here; it changes only when observeLibraryLayout emits the stored
        // value.
        viewModelScope.launch { setLibraryLayout(layout) }
    }

    fun askToRemove(video: Video) {
        mutableState.update { it.copy(pendingRemoval = video) }
    }

    fun dismissRemoval() {
        mutableState.update { it.copy(pendingRemoval = null) }
    }

    fun confirmRemoval() {
        // Does nothing when no removal is pending. The field is cleared before the launch, so the
        // dialog closes at once and a second confirm returns early instead of removing the video
        // twice.
        val video = mutableState.value.pendingRemoval ?: return
        mutableState.update { it.copy(pendingRemoval = null) }
        viewModelScope.launch { removeVideo(video.id) }
    }

    fun startFiling(video: Video) {
        mutableState.update { it.copy(filing = video) }
    }

    fun dismissFiling() {
        mutableState.update { it.copy(filing = null) }
    }

    /** Move the video being filed into [folderId]. */
    fun fileInto(folderId: String?) {
        // folderId is passed to the use case unchanged, including null; filing is cleared before
        // the move finishes.
        val video = mutableState.value.filing ?: return
        mutableState.update { it.copy(filing = null) }
        viewModelScope.launch { moveVideoToFolder(video.id, folderId) }
    }

    /** Create a named folder and open it. */
    fun addFolder(name: String) {
        viewModelScope.launch {
            // A null result leaves the selection as it was; otherwise the new folder is opened by
            // its id.
            val folder = createFolder(name) ?: return@launch
            mutableState.update { it.copy(selection = FolderSelection.Named(folder.id)) }
        }
    }

    fun rename(folder: VideoFolder, name: String) {
        // The new name reaches state only through the folders stream.
        viewModelScope.launch { renameFolder(folder.id, name) }
    }

    fun askToDeleteFolder(folder: VideoFolder) {
        mutableState.update { it.copy(pendingFolderDeletion = folder) }
    }

    fun dismissFolderDeletion() {
        mutableState.update { it.copy(pendingFolderDeletion = null) }
    }

    /** Delete the pending folder and back out to "All". */
    fun confirmFolderDeletion() {
        val folder = mutableState.value.pendingFolderDeletion ?: return
        // Resetting to All here means the UI stops showing the folder before the delete runs,
        // without waiting for the folders stream to drop it.
        mutableState.update { it.copy(pendingFolderDeletion = null, selection = FolderSelection.All) }
        viewModelScope.launch { deleteFolder(folder.id) }
    }
}
