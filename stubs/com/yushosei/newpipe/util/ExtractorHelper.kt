// Stand-in for NewPipe's ExtractorHelper (com.yushosei.newpipe), which is not served here and whose real
// YouTube extraction (page scraping, signature deciphering) is not rebuilt. It asks the video site's host,
// www.youtube.com, through the downloader given to NewPipe.init, in a plain JSON of its own:
//   GET /results?search_query=<text>        -> {"items":[{"id","title","channel","durationSeconds","thumbnails":[{"url","height"}]}]}
//   GET /youtubei/v1/player?videoId=<id>    -> {"audioStreams":[{"url","bitrate"}],"videoStreams":[{"url","resolution","videoOnly"}],"hlsUrl"}
// The real host does not answer these, so without -Darty.hostOverrides pointing www.youtube.com at the
// video-site stand-in (stubs/eu/calrenex/kmp/stubs/VideoSiteStandIn.kt) every call fails, as it would offline.
package com.yushosei.newpipe.util

import com.yushosei.newpipe.extractor.NewPipe
import com.yushosei.newpipe.extractor.search.SearchInfo
import com.yushosei.newpipe.extractor.stream.AudioStream
import com.yushosei.newpipe.extractor.stream.Image
import com.yushosei.newpipe.extractor.stream.StreamInfo
import com.yushosei.newpipe.extractor.stream.StreamInfoItem
import com.yushosei.newpipe.extractor.stream.VideoStream
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

private const val SITE = "https://www.youtube.com"
private val siteJson = Json { ignoreUnknownKeys = true }

object ExtractorHelper {
    /** Videos matching [query] ([contentFilter] and [sortFilter] are passed on as the site takes them). */
    suspend fun searchFor(serviceId: Int, query: String, contentFilter: List<String>, sortFilter: String): SearchInfo {
        val url = URLBuilder("$SITE/results").apply {
            parameters.append("search_query", query)
            contentFilter.forEach { parameters.append("filter", it) }
            if (sortFilter.isNotEmpty()) parameters.append("sort", sortFilter)
        }.buildString()
        val found = siteJson.decodeFromString(SearchDto.serializer(), fetch(url))
        return SearchInfo(
            found.items.map { item ->
                StreamInfoItem(
                    url = "$SITE/watch?v=${item.id}",
                    name = item.title,
                    uploaderName = item.channel,
                    duration = item.durationSeconds,
                    thumbnails = item.thumbnails.map { Image(it.url, it.height) },
                )
            },
        )
    }

    /** The streams of the video at [url] (a watch URL). */
    suspend fun getStreamInfo(serviceId: Int, url: String): StreamInfo {
        val id = Url(url).parameters["v"] ?: throw IllegalArgumentException("Not a watch URL: $url")
        val player = URLBuilder("$SITE/youtubei/v1/player").apply { parameters.append("videoId", id) }.buildString()
        val streams = siteJson.decodeFromString(PlayerDto.serializer(), fetch(player))
        return StreamInfo(
            audioStreams = streams.audioStreams.map { AudioStream(isUrl = true, content = it.url, averageBitrate = it.bitrate) },
            videoStreams = streams.videoStreams.map {
                VideoStream(isVideoOnly = it.videoOnly, isUrl = true, content = it.url, resolution = it.resolution)
            },
            hlsUrl = streams.hlsUrl,
        )
    }

    private suspend fun fetch(url: String): String {
        val downloader = NewPipe.downloader ?: throw IllegalStateException("NewPipe.init was not called")
        val language = NewPipe.localization?.let { "${it.languageCode}-${it.countryCode}" } ?: "en"
        return downloader.get(url, language)
    }
}

@Serializable
private class SearchDto(val items: List<ItemDto> = emptyList())

@Serializable
private class ItemDto(
    val id: String,
    val title: String,
    val channel: String? = null,
    val durationSeconds: Long = -1,
    val thumbnails: List<ThumbnailDto> = emptyList(),
)

@Serializable
private class ThumbnailDto(val url: String, val height: Int = 0)

@Serializable
private class PlayerDto(
    val audioStreams: List<AudioDto> = emptyList(),
    val videoStreams: List<VideoDto> = emptyList(),
    val hlsUrl: String? = null,
)

@Serializable
private class AudioDto(val url: String, val bitrate: Int = 0)

@Serializable
private class VideoDto(val url: String, val resolution: String = "", val videoOnly: Boolean = false)
