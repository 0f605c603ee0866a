/*
 * Builds the Koin module for the listening feature: it pulls in the video module's definitions,
 * then registers each listening use case as a factory. Koin runs a factory lambda on every
 * request, so each injection gets a new use case instance. Constructor arguments come from get(),
 * which resolves them by parameter type when the use case is created. A missing dependency
 * therefore fails when the use case is first requested, not when this module is built.
 */
package eu.calrenex.kmp.listening

import eu.calrenex.kmp.listening.library.CreateFolderUseCase
import eu.calrenex.kmp.listening.library.DeleteFolderUseCase
import eu.calrenex.kmp.listening.library.GetVideoUseCase
import eu.calrenex.kmp.listening.library.MoveVideoToFolderUseCase
import eu.calrenex.kmp.listening.library.ObserveFoldersUseCase
import eu.calrenex.kmp.listening.library.ObserveLibraryUseCase
import eu.calrenex.kmp.listening.library.RemoveVideoUseCase
import eu.calrenex.kmp.listening.library.RenameFolderUseCase
import eu.calrenex.kmp.listening.library.SaveVideoUseCase
import eu.calrenex.kmp.listening.playback.ResolvePlaybackUseCase
import eu.calrenex.kmp.listening.search.ObserveSearchSuggestionsUseCase
import eu.calrenex.kmp.listening.search.SearchVideosUseCase
import eu.calrenex.kmp.listening.subtitles.CancelSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.subtitles.GenerateSubtitlesUseCase
import eu.calrenex.kmp.listening.subtitles.GetSubtitleCuesUseCase
import eu.calrenex.kmp.listening.subtitles.GetSubtitleTracksUseCase
import eu.calrenex.kmp.listening.subtitles.ObserveSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.subtitles.StartSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.words.ObserveSavedLemmasUseCase
import eu.calrenex.kmp.video.module
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.includes

/**
 * Extension on Di that returns a new Module each time it is called, so callers load the result
 * rather than share one instance.
 */
fun Di.module(): Module = module {
    // Nests the video module so loading this one also loads those definitions, which the use cases
    // below can then resolve.
    includes(eu.calrenex.kmp.video.Di.module())

    // The null qualifier registers the definition under its class alone, so consumers inject it
    // without a name.
    buildFactory(CreateFolderUseCase::class, null) { CreateFolderUseCase(get()) }

    buildFactory(DeleteFolderUseCase::class, null) { DeleteFolderUseCase(get()) }

    buildFactory(GetVideoUseCase::class, null) { GetVideoUseCase(get()) }

    buildFactory(MoveVideoToFolderUseCase::class, null) { MoveVideoToFolderUseCase(get()) }

    buildFactory(ObserveFoldersUseCase::class, null) { ObserveFoldersUseCase(get()) }

    buildFactory(ObserveLibraryUseCase::class, null) {
        // Each get() is resolved separately from the type of the constructor parameter it fills,
        // so argument order follows the constructor, not this call.
        ObserveLibraryUseCase(get(), get())
    }

    buildFactory(RemoveVideoUseCase::class, null) { RemoveVideoUseCase(get()) }

    buildFactory(RenameFolderUseCase::class, null) { RenameFolderUseCase(get()) }

    buildFactory(SaveVideoUseCase::class, null) { SaveVideoUseCase(get()) }

    buildFactory(ResolvePlaybackUseCase::class, null) { ResolvePlaybackUseCase(get()) }

    buildFactory(ObserveSearchSuggestionsUseCase::class, null) {
        ObserveSearchSuggestionsUseCase(get())
    }

    buildFactory(SearchVideosUseCase::class, null) {
        SearchVideosUseCase(get(), get())
    }

    buildFactory(CancelSubtitleTranscriptionUseCase::class, null) {
        CancelSubtitleTranscriptionUseCase(get())
    }

    buildFactory(GenerateSubtitlesUseCase::class, null) {
        GenerateSubtitlesUseCase(get(), get())
    }

    buildFactory(GetSubtitleCuesUseCase::class, null) { GetSubtitleCuesUseCase(get()) }

    buildFactory(GetSubtitleTracksUseCase::class, null) { GetSubtitleTracksUseCase(get()) }

    buildFactory(ObserveSubtitleTranscriptionUseCase::class, null) {
        ObserveSubtitleTranscriptionUseCase(get())
    }

    buildFactory(StartSubtitleTranscriptionUseCase::class, null) {
        StartSubtitleTranscriptionUseCase(get())
    }

    buildFactory(ObserveSavedLemmasUseCase::class, null) { ObserveSavedLemmasUseCase(get()) }
}
