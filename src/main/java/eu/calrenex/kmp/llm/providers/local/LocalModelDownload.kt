package eu.calrenex.kmp.llm.providers.local

import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readAvailable

// A whole model is gigabytes, so the request may run for hours as a whole, while a
// stalled connection is still given up after a minute of silence.
private const val DOWNLOAD_TIMEOUT_MILLIS = 6 * 60 * 60 * 1000L
/**
 * A socket timeout applies per wait between packets, not to the whole transfer.
 */
private const val SOCKET_TIMEOUT_MILLIS = 60 * 1_000L

// How many bytes are read from the body at a time.
private const val CHUNK_BYTES = 1_048_576

// Streams the file at url, resuming after the first `from` bytes when the server allows
// it, and hands every chunk read to onChunk.
internal suspend fun HttpClient.downloadModel(
    url: String,
    from: Long,
    onProgress: (receivedTotal: Long) -> Unit,
    onChunk: (buffer: ByteArray, count: Int) -> Unit,
): DownloadEnding = prepareGet {
    url(url)
    timeout {
        requestTimeoutMillis = DOWNLOAD_TIMEOUT_MILLIS
        socketTimeoutMillis = SOCKET_TIMEOUT_MILLIS
    }
    // Ask only past what is already on disk, so starting again continues where the last
    // attempt stopped.
    if (from > 0) header("Range", "bytes=$from-")
}.execute { response ->
    val resumed = response.status == HttpStatusCode.PartialContent
    val refusal = response.refusal(from, resumed)
    refusal ?: response.bodyAsChannel().drainTo(
        alreadyOnDisk = if (resumed) from else 0,
        onProgress = onProgress,
        onChunk = onChunk,
    )
}

// The fetched bytes are not the file, so inspect the response itself.
//
// A server that agrees to continue says so with 206. A server that ignored the Range
// says so with 200; sending those bytes on would append a copy from the start to what
// is already written, and produce a file that no longer loads. Any other status is
// refused.
private fun HttpResponse.refusal(from: Long, resumed: Boolean): DownloadEnding? = when {
    resumed -> null
    // Any status besides 200 and 206 ends here without reading the body.
    status != HttpStatusCode.OK -> DownloadEnding.REFUSED
    // The server sent the whole file from its beginning, so the download has to start
    // over instead of appending.
    from > 0L -> DownloadEnding.RESTARTED
    else -> null
}

// Copies the body chunk by chunk until the channel is closed.
private suspend fun ByteReadChannel.drainTo(
    alreadyOnDisk: Long,
    onProgress: (Long) -> Unit,
    onChunk: (ByteArray, Int) -> Unit,
): DownloadEnding {
    var received = alreadyOnDisk
    val buffer = ByteArray(CHUNK_BYTES)
    while (true) {
        val count = readAvailable(buffer, 0, buffer.size)
        // A negative count means the channel is closed, so the body has been read to its end; a
        // zero count just loops and reads again.
        if (count < 0) return DownloadEnding.FINISHED
        if (count > 0) {
            onChunk(buffer, count)
            // The count starts at the resume offset, so progress reports the file's total size on
            // disk and not only this response's bytes.
            received += count
            onProgress(received)
        }
    }
}
