package eu.calrenex.kmp.voiceaudio.data.models

import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.readAvailable

/** Request timeout for a whole model download (40 minutes). */
private const val DOWNLOAD_TIMEOUT_MILLIS = 2_400_000L

/**
 * One 1 MiB buffer is reused per download, so onChunk must consume the bytes before returning.
 */
private const val CHUNK_BYTES = 1024 * 1024

/**
 * Streams [url] in chunks of up to [CHUNK_BYTES] via [onChunk], reporting progress
 * through [onProgress] (null when the total size is unknown).
 */
internal suspend fun HttpClient.downloadInChunks(
    url: String,
    onProgress: (Float?) -> Unit,
    onChunk: (bytes: ByteArray, count: Int) -> Unit,
): Boolean {
    val statement = prepareGet(url) {
        timeout { requestTimeoutMillis = DOWNLOAD_TIMEOUT_MILLIS }
        onDownload { received, total ->
            onProgress(if (total != null && total > 0) received.toFloat() / total else null)
        }
    }
    return statement.execute { response ->
        if (response.status != HttpStatusCode.OK) return@execute false
        val channel = response.bodyAsChannel()
        val buffer = ByteArray(CHUNK_BYTES)
        while (true) {
            val count = channel.readAvailable(buffer, 0, buffer.size)
            if (count < 0) break
            // Zero-byte reads are skipped; only a negative count (channel closed) ends the loop.
            if (count > 0) onChunk(buffer, count)
        }
        true
    }
}

/**
 * Ensures [path] exists, downloading [url] to it when missing. Writes to `$path.part`
 * and renames on success so a dropped connection never leaves a truncated model that
 * "exists".
 */
internal suspend fun downloadIfMissing(
    files: VoiceFiles,
    httpClient: HttpClient,
    url: String,
    path: String,
    onProgress: (Float?) -> Unit,
): Boolean {
    if (files.exists(path)) return true
    val temp = "$path.part"
    // A `.part` left by an earlier failed run is removed so append starts from an empty file.
    files.delete(temp)
    // Network or write exceptions count as failure, so the partial file is cleaned up below.
    val written = runCatching {
        httpClient.downloadInChunks(url, onProgress) { bytes, count -> files.append(temp, bytes, count) }
    }.getOrDefault(false)
    if (!written) {
        files.delete(temp)
        return false
    }
    files.rename(temp, path)
    return true
}
