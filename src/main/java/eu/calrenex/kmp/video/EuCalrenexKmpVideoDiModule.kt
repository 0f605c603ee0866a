/*
 * Declares a Koin module of two singletons, each also bound to interfaces so consumers can resolve
 * them by contract.
 */
package eu.calrenex.kmp.video

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle

public fun Di.module(): Module = module {
    // Search, stream and audio lookups all share this one NewPipeVideoService instance.
    buildSingle(NewPipeVideoService::class, null, {
        NewPipeVideoService()
    }).bind(VideoSearchService::class)
        .bind(VideoStreamResolver::class)
        .bind(AudioStreamResolver::class)

    buildSingle(WatchPageCaptionService::class, null, {
        WatchPageCaptionService()
    }).bind(CaptionAvailabilityService::class)
}
