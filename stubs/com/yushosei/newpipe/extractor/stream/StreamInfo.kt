// Stand-in for NewPipe Extractor's stream types (com.yushosei.newpipe), which are not served here: what a
// search result and a video's streams carry, filled by util/ExtractorHelper from the site's answers.
package com.yushosei.newpipe.extractor.stream

import com.yushosei.newpipe.extractor.InfoItem

/** One picture of a video, e.g. a thumbnail. */
class Image(val url: String, val height: Int)

/** A video found by a search. */
class StreamInfoItem(
    val url: String,
    val name: String,
    val uploaderName: String?,
    /** Seconds; -1 when unknown. */
    val duration: Long,
    val thumbnails: List<Image>,
) : InfoItem

/** A video's playable streams. */
class StreamInfo(
    val audioStreams: List<AudioStream>,
    val videoStreams: List<VideoStream>,
    val hlsUrl: String?,
)

/** An audio-only stream; [content] is its URL when [isUrl]. */
class AudioStream(val isUrl: Boolean, val content: String, val averageBitrate: Int)

/** A video stream, with its audio unless [isVideoOnly]; [content] is its URL when [isUrl]. */
class VideoStream(val isVideoOnly: Boolean, val isUrl: Boolean, val content: String, val resolution: String)
