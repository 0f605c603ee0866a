package eu.calrenex.kmp.settings.data.update

import eu.calrenex.kmp.firestore.release.ReleaseCollection
import eu.calrenex.kmp.firestore.valueOrNull
import kotlinx.coroutines.delay
import org.koin.core.annotation.Single

/**
 * Open so its release lookup can be overridden.
 */
@Single
internal open class AppUpdateApi(private val releases: ReleaseCollection) {

    /**
     * The latest published release, or a stub (with [STUB_LATENCY_MILLIS] of latency)
     * while the release collection is not configured.
     *
     * Returns `null` when the collection is configured but yields no release.
     */
    open suspend fun latestRelease(): AppRelease? {
        // An unconfigured collection never returns null here; callers always get the stub release
        // instead.
        if (!releases.isConfigured) return stubbedRelease()
        // Null from the lookup becomes a null release, which the repository reports as
        // unreachable.
        return releases.latest().valueOrNull()?.let { AppRelease(it.version, it.downloadUrl) }
    }

    /** The stub release used while the release collection is not configured. */
    private suspend fun stubbedRelease(): AppRelease {
        // Simulated network latency, so the checking state stays visible for 900 ms.
        delay(STUB_LATENCY_MILLIS)
        return AppRelease(version = STUB_LATEST_VERSION, downloadUrl = RELEASE_PAGE_URL)
    }

    private companion object {
        const val STUB_LATEST_VERSION = "1.1.0"

        /** The app's public download page. */
        const val RELEASE_PAGE_URL = "https://app-downloads.example/download"
        const val STUB_LATENCY_MILLIS = 900L
    }
}
