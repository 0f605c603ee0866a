package eu.calrenex.kmp.listening.data

import eu.calrenex.kmp.listening.data.library.ListeningLibraryRepositoryImpl
import eu.calrenex.kmp.listening.data.subtitles.DefaultSubtitleTranscriber
import eu.calrenex.kmp.listening.library.ListeningLibraryRepository
import eu.calrenex.kmp.listening.module
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscriber
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.dsl.bind
import org.koin.plugin.module.dsl.buildSingle

/**
 * Koin DI module for the listening data layer.
 *
 * Includes the bindings from [eu.calrenex.kmp.listening.Di.module] and provides the
 * library repository and the subtitle transcriber.
 */
fun Di.module(): Module = module {
    // Pulls in the shared listening bindings so the get() calls below can find their dependencies
    // within this one module.
    includes(eu.calrenex.kmp.listening.Di.module())

    // One repository instance for the whole graph, requested through the
    // ListeningLibraryRepository interface.
    buildSingle(ListeningLibraryRepositoryImpl::class, null, {
        ListeningLibraryRepositoryImpl(get())
    }) bind ListeningLibraryRepository::class

    // Each get() is resolved by constructor parameter type, so its order follows the constructor.
    buildSingle(DefaultSubtitleTranscriber::class, null, {
        DefaultSubtitleTranscriber(get(), get(), get())
    }) bind SubtitleTranscriber::class
}
