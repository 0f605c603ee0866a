/*
 * Keeps the search page's state in one mutable flow that every action updates by copying. A search
 * runs as a cancellable job, so a newer search or a clear stops an older one before its result
 * lands. Saving marks the shown result at once and stores it in the background, while removal
 * waits until a pending video is confirmed.
 */
package eu.calrenex.kmp.listening.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.listening.ListeningOutcome
import eu.calrenex.kmp.listening.library.RemoveVideoUseCase
import eu.calrenex.kmp.listening.library.SaveVideoUseCase
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.readableMessage
import eu.calrenex.kmp.listening.search.ObserveSearchSuggestionsUseCase
import eu.calrenex.kmp.listening.search.SearchVideosUseCase
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Video search: the query, its results (marked saved when they are in the library), saving a
 * result and, after confirming, taking it out again; suggestions follow the learner's level.
 */
internal class VideoSearchViewModel(
    private val searchVideos: SearchVideosUseCase,
    private val saveVideo: SaveVideoUseCase,
    private val removeVideo: RemoveVideoUseCase,
    observeSearchSuggestions: ObserveSearchSuggestionsUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {
    private val mutableState = MutableStateFlow(VideoSearchUiState())
    val state: StateFlow<VideoSearchUiState> = mutableState

    /**
     * The running search, kept so that clear and the next search can cancel it.
     */
    private var searching: Job? = null

    init {
        viewModelScope.launch {
            // Collected for the view model's whole life; each emission replaces only the
            // suggestions and leaves the query and results as they are.
            observeSearchSuggestions().collect { suggestions ->
                mutableState.update { it.copy(suggestions = suggestions) }
            }
        }
    }

    fun onQueryChange(query: String) {
        mutableState.update { it.copy(query = query) }
    }

    /** Back to the empty search with its suggestions. */
    fun clear() {
        // Cancelling first stops a running search from filling the results back in after the
        // reset.
        searching?.cancel()
        mutableState.update {
            it.copy(query = "", results = emptyList(), isSearching = false, error = null, hasSearched = false)
        }
    }

    /** Searches for the current query; a newer search replaces one still running. */
    fun search() {
        // Read once here, so edits made while the search runs don't change what is searched.
        val query = mutableState.value.query
        searching?.cancel()
        mutableState.update { it.copy(isSearching = true, error = null) }
        searching = viewModelScope.launch {
            // Either outcome sets hasSearched; a failure keeps the previous results and only adds
            // the message.
            when (val outcome = searchVideos(query)) {
                is ListeningOutcome.Ready -> mutableState.update {
                    it.copy(results = outcome.value, isSearching = false, hasSearched = true)
                }
                is ListeningOutcome.Failed -> mutableState.update {
                    it.copy(error = outcome.failure.readableMessage(), isSearching = false, hasSearched = true)
                }
            }
        }
    }

    fun retry() = search()

    /** Saves [video] into the library; a saved one is only taken out after the user confirms. */
    fun toggleSaved(video: Video) {
        if (video.isSaved) {
            mutableState.update { it.copy(pendingRemoval = video) }
            return
        }
        val saved = video.copy(savedAt = Clock.System.now())
        // The result, matched by id, is marked in the list before saveVideo runs, so the page
        // shows it saved without waiting.
        mutableState.update { state -> state.copy(results = state.results.map { if (it.id == video.id) saved else it }) }
        viewModelScope.launch { saveVideo(saved) }
    }

    fun dismissRemoval() {
        mutableState.update { it.copy(pendingRemoval = null) }
    }

    fun confirmRemoval() {
        val video = mutableState.value.pendingRemoval ?: return
        // Locally the matching result loses its saved time and folder, and the dialog closes
        // before removeVideo runs.
        mutableState.update { state ->
            state.copy(
                pendingRemoval = null,
                results = state.results.map { if (it.id == video.id) it.copy(savedAt = null, folderId = null) else it },
            )
        }
        viewModelScope.launch { removeVideo(video.id) }
    }
}
