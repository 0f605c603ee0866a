/*
 * Searches YouTube and turns video pages into playable video or audio URLs through
 * NewPipeExtractor, wrapping each result in VideoOutcome. Before each extractor call,
 * ensureInitialised sets up the extractor's global state once, behind a mutex, with German
 * localization and content country. search maps result items to VideoResult. resolve and
 * resolveAudio both fetch through streamInfo, then pick a stream with bestPlayableStream or
 * leanestAudioUrl. Extractor exceptions become Failed values with a reason for each call, while
 * CancellationException is rethrown so coroutine cancellation still propagates.
 */
package eu.calrenex.kmp.video

import com.yushosei.newpipe.extractor.NewPipe
import com.yushosei.newpipe.extractor.ServiceList
import com.yushosei.newpipe.extractor.localization.ContentCountry
import com.yushosei.newpipe.extractor.localization.Localization
import com.yushosei.newpipe.extractor.stream.StreamInfo
import com.yushosei.newpipe.extractor.stream.StreamInfoItem
import com.yushosei.newpipe.util.DefaultDownloaderImpl
import com.yushosei.newpipe.util.ExtractorHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Single
import com.yushosei.newpipe.extractor.stream.VideoStream

/**
 * [VideoSearchService] / [VideoStreamResolver] / [AudioStreamResolver] backed by the
 * NewPipeExtractor library: YouTube search and stream resolution.
 *
 * Extractor failures never reach the caller; they degrade to a [VideoOutcome.Failed].
 * Cancellation is always rethrown.
 */
@Single(binds = [VideoSearchService::class, VideoStreamResolver::class, AudioStreamResolver::class])
public class NewPipeVideoService : VideoSearchService, VideoStreamResolver, AudioStreamResolver {
    private val initLock = Mutex()
    /**
     * Set only inside initLock after NewPipe.init returns, so if init throws the flag stays false
     * and the next call tries again.
     */
    private var initialised = false

    /**
     * Initialises NewPipeExtractor's global state once; safe to race between concurrent
     * first calls.
     */
    private suspend fun ensureInitialised() {
        if (initialised) return
        initLock.withLock {
            // Second check under the lock: a caller that waited while another coroutine finished
            // init returns here instead of initialising twice.
            if (initialised) return
            NewPipe.init(
                DefaultDownloaderImpl(extractorHttpClient()),
                Localization("de", "DE"),
                ContentCountry("DE"),
            )
            initialised = true
        }
    }

    override suspend fun search(query: String): VideoOutcome<List<VideoResult>> {
        // A blank query returns an empty success without initialising or calling the extractor.
        if (query.isBlank()) return VideoOutcome.Available(emptyList())
        ensureInitialised()
        val outcome = runCatching {
            ExtractorHelper.searchFor(
                /* serviceId = */ ServiceList.YouTube.serviceId,
                /* theSearchString = */ query,
                /* contentFilter = */ VIDEO_FILTER,
                /* sortFilter = */ "",
            )
        }
        // The StreamInfoItem filter runs before take(30), so the cap counts only stream items; a
        // page of 40 items with 25 streams yields 25 results.
        return outcome.fold(
            onSuccess = { info ->
                VideoOutcome.Available(
                    info.relatedItems
                        .filterIsInstance<StreamInfoItem>()
                        .take(30)
                        .map { it.toVideoResult() },
                )
            },
            onFailure = { error ->
                if (error is CancellationException) throw error
                VideoOutcome.Failed(VideoFailure.SearchUnreachable)
            },
        )
    }

    override suspend fun resolve(videoUrl: String): VideoOutcome<PlayableStream> =
        when (val info = streamInfo(videoUrl)) {
            is VideoOutcome.Failed -> info
            is VideoOutcome.Available -> {
                // A Failed from streamInfo passes through unchanged; NoPlayableStream only covers
                // an info with neither a usable muxed stream nor a non-blank HLS URL.
                val stream = info.value.bestPlayableStream()
                when {
                    stream != null -> VideoOutcome.Available(stream)
                    else -> VideoOutcome.Failed(VideoFailure.NoPlayableStream)
                }
            }
        }

    override suspend fun resolveAudio(videoUrl: String): VideoOutcome<String> =
        when (val info = streamInfo(videoUrl)) {
            is VideoOutcome.Failed -> info
            is VideoOutcome.Available -> {
                // Same shape as resolve, but a missing audio URL maps to NoAudioStream.
                val url = info.value.leanestAudioUrl()
                when {
                    url != null -> VideoOutcome.Available(url)
                    else -> VideoOutcome.Failed(VideoFailure.NoAudioStream)
                }
            }
        }

    private suspend fun streamInfo(videoUrl: String): VideoOutcome<StreamInfo> {
        ensureInitialised()
        val outcome = runCatching {
            ExtractorHelper.getStreamInfo(
                /* serviceId = */ ServiceList.YouTube.serviceId,
                /* url = */ videoUrl,
            )
        }
        return outcome.fold(
            onSuccess = { VideoOutcome.Available(it) },
            // Every non-cancellation failure collapses to the single NotResolvable bucket.
            onFailure = { error ->
                if (error is CancellationException) throw error
                VideoOutcome.Failed(VideoFailure.NotResolvable)
            },
        )
    }
}

/**
 * Content filter passed to searchFor so the search asks only for the videos category.
 */
private val VIDEO_FILTER = listOf("videos")
private const val DEFAULT_SORT = ""
private const val MAX_RESULTS = 30

/**
 * The leanest audio URL for this stream. We want the smallest download here,
 * not the prettiest; streams without a known bitrate are picked last.
 */
internal fun StreamInfo.leanestAudioUrl(): String? =
    audioStreams
        .filter { it.isUrl && it.content.isNotBlank() }
        .minByOrNull { it.averageBitrate.takeIf { bps -> bps > 0 } ?: Int.MAX_VALUE }
        ?.content

/**
 * The highest-resolution muxed (audio and video) stream with a direct URL.
 * Video-only streams are skipped.
 *
 * The HLS manifest is used only as a fallback, when no muxed stream is left.
 */
internal fun StreamInfo.bestPlayableStream(): PlayableStream? {
    // Ranked by the leading digits of resolution, so "1080p" (1080) beats "720p60" (720); on equal
    // heights maxByOrNull keeps the first.
    val muxed = videoStreams
        .filterNot { it.isVideoOnly }
        .filter { it.playableUrl() != null }
        .maxByOrNull { it.resolutionHeight() }
    if (muxed != null) {
        // orEmpty never applies here, since the filter above kept only streams whose playableUrl
        // is non-null.
        return PlayableStream(
            url = muxed.playableUrl().orEmpty(),
            resolution = muxed.resolution,
            isAdaptive = false,
        )
    }
    // A null or blank HLS URL ends the fallback with null.
    val hls = hlsUrl?.takeIf { it.isNotBlank() } ?: return null
    // The HLS result carries no single resolution, so it is left empty and marked adaptive.
    return PlayableStream(url = hls, resolution = "", isAdaptive = true)
}

/**
 * Reads digits up to the first non-digit; a resolution with no leading digits gives 0 and ranks
 * last.
 */
internal fun VideoStream.resolutionHeight(): Int =
    resolution.takeWhile(Char::isDigit).toIntOrNull() ?: 0

private fun VideoStream.playableUrl(): String? =
    if (isUrl && content.isNotBlank()) content else null

/**
 * Picks the tallest thumbnail, or an empty string when there are none; a negative duration becomes
 * 0 and a null uploader an empty channel.
 */
internal fun StreamInfoItem.toVideoResult() = VideoResult(
    id = youtubeVideoId(url),
    url = url,
    title = name,
    channel = uploaderName.orEmpty(),
    durationSeconds = duration.coerceAtLeast(0),
    thumbnailUrl = thumbnails.maxByOrNull { it.height }?.url.orEmpty(),
)
