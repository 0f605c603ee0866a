/*
 * Fetches a watch page with browser-like headers and streams its body in 64 KiB chunks into a
 * growing buffer, rescanning after each chunk for the caption-track key. Once the JSON array after
 * the key is balanced, reading stops and that array's text is returned for parseCaptionTracks to
 * decode into CaptionTrack values. A non-200 status, the end of the body, or passing the size
 * limit without a complete array yields null.
 */
package eu.calrenex.kmp.video

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.readAvailable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The quotes and colon are part of the key, so tracklistSlice needs '[' to come right after the
 * colon; any whitespace there gives no match.
 */
private const val TRACKLIST_KEY = "\"captionTracks\":"

private val TRACKLIST_MARKER = TRACKLIST_KEY.encodeToByteArray()

private val tracklistJson = Json { ignoreUnknownKeys = true }

private const val BROWSER_USER_AGENT =
    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 " +
        "(KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"

private const val ACCEPT_LANGUAGE = "de-DE,de;q=0.9"

/**
 * Only a track whose kind equals this is marked as generated; any other kind, including a missing
 * one, is not.
 */
private const val GENERATED_KIND = "asr"

// Upper bound on how much of the watch page is scanned for the marker.
private const val MAX_PAGE_BYTES = 2 shl 20

private const val CHUNK_BYTES = 64 * 1024

/** The balanced `[...]` caption-track array's JSON text, cut straight out of [videoUrl]'s watch page. */
@Suppress("ReturnCount")
internal suspend fun HttpClient.readTracklistJson(videoUrl: String): String? =
    prepareGet(videoUrl) {
        header("User-Agent", BROWSER_USER_AGENT)
        header("Accept-Language", ACCEPT_LANGUAGE)
    }.execute { response ->
        if (response.status != HttpStatusCode.OK) return@execute null
        val channel = response.bodyAsChannel()
        val chunk = ByteArray(CHUNK_BYTES)
        var page = ByteArray(CHUNK_BYTES)
        var size = 0
        // A result of -1 means the channel is closed and ends the loop; 0 adds nothing.
        var n = channel.readAvailable(chunk, 0, chunk.size)
        while (n >= 0 && size < MAX_PAGE_BYTES) {
            if (n > 0) {
                // The buffer at least doubles: a full 64 KiB page plus a 64 KiB chunk grows to 128
                // KiB.
                if (size + n > page.size) page = page.copyOf(maxOf(page.size * 2, size + n))
                chunk.copyInto(page, size, 0, n)
                size += n
                page.tracklistSlice(size)?.let { return@execute it }
            }
            n = channel.readAvailable(chunk, 0, chunk.size)
        }
        null
    }

/** The balanced `[...]` caption-track array starting right after the marker, if complete so far. */
fun ByteArray.tracklistSlice(size: Int): String? {
    val key = indexOfMarker(size)
    val open = key + TRACKLIST_MARKER.size
    // Checking key first keeps the -1 result out of indexing; open >= size means the bracket
    // hasn't arrived yet.
    if (key < 0 || open >= size || this[open] != '['.code.toByte()) return null
    val close = balancedArrayEnd(open, size) ?: return null
    // The end index is exclusive, so close + 1 keeps the closing bracket.
    return decodeToString(open, close + 1)
}

private fun ByteArray.indexOfMarker(size: Int): Int {
    // When size is shorter than the marker, last is negative, the range is empty and -1 is
    // returned.
    val last = size - TRACKLIST_MARKER.size
    for (start in 0..last) {
        var matched = 0
        while (matched < TRACKLIST_MARKER.size && this[start + matched] == TRACKLIST_MARKER[matched]) {
            matched++
        }
        if (matched == TRACKLIST_MARKER.size) return start
    }
    return -1
}

/** End index of the `[...]` array opening at [open], or null if it isn't closed within [size]. */
private fun ByteArray.balancedArrayEnd(
    open: Int,
    size: Int,
): Int? {
    val depth = ArrayDepth()
    // A null result means the array isn't closed yet, so the caller reads more bytes.
    for (index in open until size) if (depth.consume(this[index].toInt().toChar())) return index
    return null
}

/** Decodes the caption-track array; malformed JSON yields no tracks. */
@Suppress("NestedBlockDepth")
fun parseCaptionTracks(tracklist: String): List<CaptionTrack> =
    runCatching {
        tracklistJson
            .decodeFromString(ListSerializer(CaptionTrackDto.serializer()), tracklist)
    }.getOrElse { emptyList() }
        .filter { it.languageCode.isNotBlank() }
        .map { CaptionTrack(languageCode = it.languageCode, isGenerated = it.kind == GENERATED_KIND) }
