/*
 * Downloads thumbnail images over HTTP, decodes them into bitmaps and caches up to 120 of them in
 * an insertion-ordered map behind a mutex. bitmapFor reads the cache under the lock, fetches
 * outside it on a miss and then stores the result through keep, which drops the oldest entries
 * past the limit.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.ui.graphics.ImageBitmap
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsBytes
import io.ktor.http.isSuccess
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jetbrains.compose.resources.decodeToImageBitmap
import org.koin.core.annotation.Single

private const val THUMBNAIL_CACHE_LIMIT = 120

@Single
class VideoThumbnails(private val client: HttpClient) {
    private val lock = Mutex()
    private val decoded = linkedMapOf<String, ImageBitmap>()

    suspend fun bitmapFor(url: String): ImageBitmap? {
        lock.withLock { decoded[url] }?.let { return it }
        // A thrown exception or a non-success status gives null and caches nothing, so a later
        // call for the same url tries again.
        val bitmap = runCatching { fetch(url) }.getOrNull() ?: return null
        keep(url, bitmap)
        return bitmap
    }

    private suspend fun fetch(url: String): ImageBitmap? {
        val response = client.get(url)
        if (!response.status.isSuccess()) return null
        return response.bodyAsBytes().decodeToImageBitmap()
    }

    // Re-inserting moves the entry to the newest position; the oldest ones are dropped past the limit.
    private suspend fun keep(url: String, bitmap: ImageBitmap) {
        lock.withLock {
            decoded.remove(url)
            decoded[url] = bitmap
            while (decoded.size > THUMBNAIL_CACHE_LIMIT) {
                val oldest = decoded.keys.firstOrNull() ?: break
                decoded.remove(oldest)
            }
        }
    }
}
