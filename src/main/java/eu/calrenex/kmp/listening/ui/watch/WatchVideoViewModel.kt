/*
 * Runs the watch screen for the single video named by the route and holds all of its UI data in
 * one state flow. Init starts collecting saved lemmas, then load fires separate coroutines for the
 * saved flag and subtitle tracks, reads any finished subtitle file directly, attaches to
 * transcription progress and finally resolves playback. User actions such as generate, cancel,
 * save, unsave and retry write to the same flow. Every write goes through update, so each writer
 * changes only its own fields and does not wipe another's.
 */
package eu.calrenex.kmp.listening.ui.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.listening.ListeningOutcome
import eu.calrenex.kmp.listening.library.GetVideoUseCase
import eu.calrenex.kmp.listening.library.RemoveVideoUseCase
import eu.calrenex.kmp.listening.library.SaveVideoUseCase
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.playback.ResolvePlaybackUseCase
import eu.calrenex.kmp.listening.readableMessage
import eu.calrenex.kmp.listening.subtitles.CancelSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.subtitles.GenerateSubtitlesUseCase
import eu.calrenex.kmp.listening.subtitles.GetSubtitleCuesUseCase
import eu.calrenex.kmp.listening.subtitles.GetSubtitleTracksUseCase
import eu.calrenex.kmp.listening.subtitles.ObserveSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.subtitles.StartSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscription
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.words.ObserveSavedLemmasUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
internal class WatchVideoViewModel(
    private val route: WatchVideoRoute,
    private val resolvePlayback: ResolvePlaybackUseCase,
    private val getVideo: GetVideoUseCase,
    private val getSubtitleTracks: GetSubtitleTracksUseCase,
    private val generateSubtitles: GenerateSubtitlesUseCase,
    private val getSubtitleCues: GetSubtitleCuesUseCase,
    private val startSubtitleTranscription: StartSubtitleTranscriptionUseCase,
    private val observeSubtitleTranscription: ObserveSubtitleTranscriptionUseCase,
    private val cancelSubtitleTranscription: CancelSubtitleTranscriptionUseCase,
    private val saveVideo: SaveVideoUseCase,
    private val removeVideo: RemoveVideoUseCase,
    observeSavedLemmas: ObserveSavedLemmasUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * update applies its lambda to the latest value and may rerun it under contention, so
     * concurrent coroutines merge their changes instead of overwriting each other.
     */
    private val _state = MutableStateFlow(WatchVideoUiState())
    val state: StateFlow<WatchVideoUiState> get() = _state

    init {
        viewModelScope.launch {
            // Collects for the whole life of viewModelScope, and each emission replaces
            // savedLemmas wholesale.
            observeSavedLemmas().collect { known -> _state.update { it.copy(savedLemmas = known) } }
        }
        load()
    }

    /** Loads the saved flag, subtitle tracks and cached cues, then resolves playback. */
    private fun load() {
        // This coroutine and the tracks one below finish in no fixed order, which is why each
        // copies only its own fields.
        viewModelScope.launch {
            val unsupported = nativeVideoPlayerFailure()
            // Saved means the library lookup returned any video for this id.
            val stored = getVideo(route.videoId) != null
            _state.update {
                it.copy(
                    // A save tapped while the stored flag was still being read is not undone by it.
                    isSaved = it.isSaved || stored,
                    playbackUnsupported = unsupported,
                )
            }
        }
        viewModelScope.launch {
            val tracks = getSubtitleTracks(route.url)
            _state.update { it.copy(subtitles = tracks) }
        }
        // Any subtitle already finished on disk is loaded up front.
        val existing = generateSubtitles.existing(route.videoId)
        // existing and getSubtitleCues are called outside any coroutine, so cached cues are
        // already in state before load returns. Because they sit inside update's lambda, they can
        // run more than once if the flow is contended.
        _state.update {
            it.copy(
                canGenerateSubtitles = generateSubtitles.isSupported(),
                generatedSubtitlePath = existing,
                cues = existing?.let { path -> getSubtitleCues(path) } ?: emptyList(),
            )
        }
        // Attaches to any transcription run in flight for this video.
        viewModelScope.launch {
            // Every emission, including null, is passed on, so state always follows the latest run
            // status for this video id.
            observeSubtitleTranscription(route.videoId).collect { transcription ->
                applyTranscription(transcription)
            }
        }
        resolve()
    }

    private fun applyTranscription(transcription: SubtitleTranscription?) {
        // Finished calls getSubtitleCues inside the lambda too, so a contended update can read the
        // file more than once.
        _state.update { state ->
            when (transcription) {
                is SubtitleTranscription.Running -> state.copy(
                    generationProgress = transcription.progress,
                    generationStartedAt = transcription.startedAt,
                    isFetchingAudio = transcription.isFetchingAudio,
                    generationError = null,
                )
                is SubtitleTranscription.Finished -> state.copy(
                    generationProgress = null,
                    generationStartedAt = null,
                    isFetchingAudio = false,
                    generatedSubtitlePath = transcription.subtitlePath,
                    cues = getSubtitleCues(transcription.subtitlePath),
                    generationError = null,
                )
                is SubtitleTranscription.Failed -> state.copy(
                    generationProgress = null,
                    generationStartedAt = null,
                    isFetchingAudio = false,
                    generationError = transcription.failure.readableMessage(),
                )
                // Null means no run. It clears the progress fields and error but keeps
                // generatedSubtitlePath and cues, so a track loaded earlier survives.
                null -> state.copy(
                    generationProgress = null,
                    generationStartedAt = null,
                    isFetchingAudio = false,
                    generationError = null,
                )
            }
        }
    }

    /**
     * Builds subtitles for [route]'s video on-device from its audio stream.
     * Starts a run owned by the app-scoped use case, so leaving this screen
     * never cancels it, and re-opening attaches to the live progress.
     */
    fun generateSubtitles() {
        // A non-null progress means a run is shown as in flight, so another tap is ignored.
        if (_state.value.generationProgress != null) return
        _state.update { it.copy(generationError = null) }
        // Progress for this run reaches state through the observer that load started, not through
        // this call.
        startSubtitleTranscription(route.videoId, route.url)
    }

    /** Stops the in-flight run at its next checkpoint. */
    fun cancelTranscription() {
        cancelSubtitleTranscription(route.videoId)
        // Clears the run fields at once instead of waiting for the observer. isFetchingAudio is
        // left for the next emission to set.
        _state.update {
            it.copy(
                generationProgress = null,
                generationStartedAt = null,
                generationError = null,
            )
        }
    }

    fun setSubtitleSize(size: SubtitleSize) {
        _state.update { it.copy(subtitleSize = size) }
    }

    /** Hides the line; the saved subtitle track stays on disk. */
    fun toggleSubtitlesVisible() {
        // Flips only visibility; the cues and the generated path stay in state.
        _state.update { it.copy(subtitlesVisible = !it.subtitlesVisible) }
    }

    fun retry() {
        // Stops a second resolve from starting while one is pending.
        if (_state.value.isResolving) return
        resolve()
    }

    private fun resolve() {
        // Set before launching so the flag is visible right away, and clearing error hides the
        // previous failure during a retry.
        _state.update { it.copy(isResolving = true, error = null) }
        viewModelScope.launch {
            // Ready fills streamUrl and resolution. Failed only records the message.
            when (val outcome = resolvePlayback(route.url)) {
                is ListeningOutcome.Ready -> _state.update {
                    it.copy(
                        isResolving = false,
                        streamUrl = outcome.value.url,
                        resolution = outcome.value.resolution,
                        error = null,
                    )
                }

                is ListeningOutcome.Failed -> _state.update {
                    // Any earlier streamUrl and resolution are kept.
                    it.copy(
                        isResolving = false,
                        error = outcome.failure.readableMessage(),
                    )
                }
            }
        }
    }

    /**
     * Snapshots the video into the library, or opens the confirmation for an
     * unsave. Saving captures the metadata the route carried.
     */
    fun toggleSaved() {
        // When already saved, a tap only opens the confirmation; removal itself waits for
        // confirmRemoval.
        if (_state.value.isSaved) {
            _state.update { it.copy(isConfirmingRemoval = true) }
            return
        }
        // The flag is set before the save coroutine runs, so the UI switches at once, and the
        // check above turns a quick second tap into a removal prompt.
        _state.update { it.copy(isSaved = true) }
        viewModelScope.launch {
            saveVideo(
                Video(
                    id = route.videoId,
                    url = route.url,
                    title = route.title,
                    channel = route.channel,
                    0L,
                    thumbnailUrl = "",
                ),
            )
        }
    }

    /**
     * Closes the prompt without touching isSaved.
     */
    fun dismissRemoval() {
        _state.update { it.copy(isConfirmingRemoval = false) }
    }

    /** Unsaves the video once the removal is confirmed. */
    fun confirmRemoval() {
        // Both flags change before removeVideo runs, so the UI shows the video as unsaved at once.
        _state.update { it.copy(isSaved = false, isConfirmingRemoval = false) }
        viewModelScope.launch { removeVideo(route.videoId) }
    }
}
