/*
 * Fetches the caption tracks offered for a video URL, maps them to domain tracks, and drops
 * repeats so that each language appears only once.
 */
package eu.calrenex.kmp.listening.subtitles

import eu.calrenex.kmp.video.CaptionAvailabilityService
import org.koin.core.annotation.Factory

@Factory
class GetSubtitleTracksUseCase(
    private val captions: CaptionAvailabilityService,
) {
    suspend operator fun invoke(videoUrl: String): List<SubtitleTrack> {
        val tracks = captions.captionTracks(videoUrl).map { it.toDomain() }
        // Keep a single track per language.
        return tracks.deduplicateByLanguage()
    }
}
