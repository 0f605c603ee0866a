package eu.calrenex.kmp.video

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.single

public fun Di.module(): Module = module {
    // One NewPipeVideoService instance serves search, video stream and audio stream resolution
    // alike.
    single {
        NewPipeVideoService()
    }.bind<VideoSearchService>()
        .bind<VideoStreamResolver>()
        .bind<AudioStreamResolver>()

    // Caption lookup is a separate singleton bound only to its interface.
    single {
        WatchPageCaptionService()
    }.bind<CaptionAvailabilityService>()
}
