/*
 * Declares two hidden, empty overloads that pair each service class with the interfaces listed
 * after it: NewPipeVideoService with search, video-stream and audio-stream resolving, and
 * WatchPageCaptionService with caption availability.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.video.AudioStreamResolver
import eu.calrenex.kmp.video.CaptionAvailabilityService
import eu.calrenex.kmp.video.NewPipeVideoService
import eu.calrenex.kmp.video.VideoSearchService
import eu.calrenex.kmp.video.VideoStreamResolver
import eu.calrenex.kmp.video.WatchPageCaptionService

/**
 * The HIDDEN level stops Kotlin source from resolving these functions, so only their signatures
 * carry meaning.
 */
@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
fun `componentscan_eu_calrenex_kmp_video_Di_single`(
    contributed: NewPipeVideoService,
    binding0: VideoSearchService,
    binding1: VideoStreamResolver,
    binding2: AudioStreamResolver,
) { }

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
/**
 * Shares the earlier overload's name and differs only in parameter types.
 */
fun `componentscan_eu_calrenex_kmp_video_Di_single`(
    contributed: WatchPageCaptionService,
    binding0: CaptionAvailabilityService,
) { }
