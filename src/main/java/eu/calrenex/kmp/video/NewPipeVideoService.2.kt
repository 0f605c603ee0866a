package eu.calrenex.kmp.video

import com.yushosei.newpipe.extractor.stream.StreamInfo
import com.yushosei.newpipe.extractor.stream.StreamInfoItem
import com.yushosei.newpipe.extractor.stream.VideoStream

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
    // maxByOrNull keeps the first stream among equal heights, so the source order breaks ties.
    val muxed = videoStreams
        .filterNot { it.isVideoOnly }
        .filter { it.playableUrl() != null }
        .maxByOrNull { it.resolutionHeight() }
    if (muxed != null) {
        return PlayableStream(
            url = muxed.playableUrl().orEmpty(),
            resolution = muxed.resolution,
            isAdaptive = false,
        )
    }
    // A blank HLS URL counts as absent, so the result is null rather than an unplayable stream.
    val hls = hlsUrl?.takeIf { it.isNotBlank() } ?: return null
    return PlayableStream(url = hls, resolution = "", isAdaptive = true)
}

/**
 * Reads the leading digits of the label, so "1080p60" gives 1080; a label without leading digits
 * gives 0 and ranks lowest.
 */
internal fun VideoStream.resolutionHeight(): Int =
    resolution.takeWhile(Char::isDigit).toIntOrNull() ?: 0

private fun VideoStream.playableUrl(): String? =
    if (isUrl && content.isNotBlank()) content else null

/**
 * Negative durations are clamped to 0, and the tallest thumbnail is used, or an empty URL if there
 * are none.
 */
internal fun StreamInfoItem.toVideoResult() = VideoResult(
    id = youtubeVideoId(url),
    watchUrl = url,
    title = name,
    channel = uploaderName.orEmpty(),
    durationSeconds = duration.coerceAtLeast(0),
    thumbnailUrl = thumbnails.maxByOrNull { it.height }?.url.orEmpty(),
)
