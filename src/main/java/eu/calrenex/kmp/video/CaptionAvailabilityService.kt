package eu.calrenex.kmp.video

/**
 * Lists which caption tracks exist for a video URL.
 */
interface CaptionAvailabilityService {
    /**
     * Returns the caption tracks available for the video at the given URL.
     */
    suspend fun captionTracks(videoUrl: String): List<CaptionTrack>
}
