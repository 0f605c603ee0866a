/*
 * Builds the Koin module for the listening UI by including the listening feature module and then
 * adding UI bindings on top of it. Each view-model fills its constructor with get(), so the
 * bindings it asks for must come from the included module or elsewhere in the container. Koin only
 * resolves them when an instance is requested. VideoThumbnails is a single shared instance, and
 * each view-model is declared with buildViewModel.
 */
package eu.calrenex.kmp.listening.ui

import eu.calrenex.kmp.listening.Di as ListeningDi
import eu.calrenex.kmp.listening.module as listeningModule
import eu.calrenex.kmp.listening.ui.components.VideoThumbnails
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryViewModel
import eu.calrenex.kmp.listening.ui.search.VideoSearchViewModel
import eu.calrenex.kmp.listening.ui.watch.WatchVideoViewModel
import eu.calrenex.kmp.settings.domain.layout.ObserveLibraryLayoutUseCase
import eu.calrenex.kmp.settings.domain.layout.SetLibraryLayoutUseCase
import org.koin.core.module.Module
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.dsl.module

/**
 * Koin module for the Listening UI. Includes the listening feature module and
 * registers [VideoThumbnails] plus the library, search and watch view-models.
 */
fun Di.module(): Module = module {
    // Because of this include, any container that loads this module also gets the listening
    // feature bindings.
    includes(ListeningDi.listeningModule())

    // There is no qualifier, so every request for VideoThumbnails by type gets this one instance.
    // Its single constructor argument is resolved by type.
    buildSingle(VideoThumbnails::class, null, { VideoThumbnails(get()) })

    // Each get() is matched to the type of its named constructor parameter. If any of those
    // bindings is missing, Koin throws when the view-model is created, not when the module loads.
    buildViewModel(ListeningLibraryViewModel::class, null) {
        ListeningLibraryViewModel(
            observeLibrary = get(),
            observeFolders = get(),
            removeVideo = get(),
            createFolder = get(),
            renameFolder = get(),
            deleteFolder = get(),
            moveVideoToFolder = get(),
            cancelSubtitleTranscription = get(),
            observeSubtitleTranscriptions = get(),
            observeLibraryLayout = get<ObserveLibraryLayoutUseCase>(),
            setLibraryLayout = get<SetLibraryLayoutUseCase>(),
            scope = get(),
        )
    }
    buildViewModel(VideoSearchViewModel::class, null) {
        VideoSearchViewModel(
            searchVideos = get(),
            saveVideo = get(),
            removeVideo = get(),
            observeSearchSuggestions = get(),
            scope = get(),
        )
    }
    buildViewModel(WatchVideoViewModel::class, null) {
        // The route is resolved before construction, so a WatchVideoRoute must be available to
        // Koin at that point or creation fails.
        val route = get<WatchVideoRoute>()
        WatchVideoViewModel(
            route = route,
            resolvePlayback = get(),
            getVideo = get(),
            getSubtitleTracks = get(),
            generateSubtitles = get(),
            getSubtitleCues = get(),
            startSubtitleTranscription = get(),
            observeSubtitleTranscription = get(),
            cancelSubtitleTranscription = get(),
            saveVideo = get(),
            removeVideo = get(),
            observeSavedLemmas = get(),
            scope = get(),
        )
    }
}
