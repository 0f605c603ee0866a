package eu.calrenex.kmp.dictionary.data.local

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Single

/**
 * Loads the bundled dictionary lazily and only once; if the asset is missing or not a
 * valid dictionary, the blob stays null rather than crashing.
 */
@Single
class FreeDictBlobLoader(
    private val asset: FreeDictAsset,
) {
    private val lock = Mutex()
    private var loaded = false
    private var blob: FreeDictBlob? = null

    internal suspend fun blob(): FreeDictBlob? =
        lock.withLock {
            if (!loaded) {
                // Set before reading, so a failed read or parse is not retried; later calls get
                // null.
                loaded = true
                // Any read failure becomes null instead of propagating; a cancelled read is retried later.
                blob = runCatching { asset.read() }
                    .onFailure { if (it is CancellationException) { loaded = false; throw it } }
                    .getOrNull()?.let(FreeDictBlob::parse)
            }
            blob
        }
}
