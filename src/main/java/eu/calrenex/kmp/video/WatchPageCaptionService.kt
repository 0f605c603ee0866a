package eu.calrenex.kmp.video

import io.ktor.client.HttpClient
import org.koin.core.annotation.Single

/**
 * Caption-availability probe. Tracks are lifted straight from the watch page over a stock HTTP
 * client. Best-effort: any failure yields none.
 */
@Single(binds = [CaptionAvailabilityService::class])
class WatchPageCaptionService : CaptionAvailabilityService {
    /**
     * Lazy, so the HTTP client is built only on the first caption probe.
     */
    private val client by lazy { extractorHttpClient() }

    /**
     * Streams the watch page and cuts the balanced caption-track array straight out of the bytes,
     * stopping as soon as the array is complete. The slice is parsed with the typed decoder.
     */
    override suspend fun captionTracks(videoUrl: String): List<CaptionTrack> =
        runCatching { client.readTracklistJson(videoUrl) }.getOrNull()
            ?.let(::parseCaptionTracks)
            .orEmpty()
}
