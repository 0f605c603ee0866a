package eu.calrenex.kmp.firestore.release

import eu.calrenex.kmp.firestore.FirestoreClient
import eu.calrenex.kmp.firestore.FirestoreOutcome
import eu.calrenex.kmp.firestore.map
import eu.calrenex.kmp.firestore.text
import eu.calrenex.kmp.firestore.timestamp
import kotlin.time.Instant
import org.koin.core.annotation.Single

/**
 * latest() yields null both when the document is absent and when its version is blank, so callers
 * see one "nothing published" case. publish() sends only version, download URL and publication
 * time, so other fields already in the document stay. The returned record is read back from the
 * patch result.
 */
@Single
public class ReleaseCollection(private val client: FirestoreClient) {

    /** Whether the underlying Firestore client is configured. */
    public val isConfigured: Boolean get() = client.isConfigured

    /**
     * Fetch the published release. A document without a version is empty — treated as "nothing published".
     */
    public suspend fun latest(): FirestoreOutcome<ReleaseRecord?> =
        client.document(RELEASE_PATH).map { doc -> doc?.toReleaseRecord()?.takeIf { it.version.isNotBlank() } }

    /**
     * Publish a release. The document is patched, not replaced.
     */
    public suspend fun publish(
        version: String,
        downloadUrl: String,
        publishedAt: Instant,
    ): FirestoreOutcome<ReleaseRecord> = client.patch(
            path = RELEASE_PATH,
            fields = mapOf(
                FIELD_VERSION to version.text(),
                FIELD_DOWNLOAD_URL to downloadUrl.text(),
                FIELD_PUBLISHED_AT to publishedAt.timestamp(),
            ),
        ).map { it.toReleaseRecord() }
}
