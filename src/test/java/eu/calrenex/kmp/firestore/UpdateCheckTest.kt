package eu.calrenex.kmp.firestore

import com.sun.net.httpserver.HttpServer
import eu.calrenex.kmp.firestore.release.ReleaseCollection
import eu.calrenex.kmp.firestore.release.ReleaseRecord
import eu.calrenex.kmp.firestore.release.isNewerVersion
import eu.calrenex.kmp.stubs.firestoreDocumentsUrl
import eu.calrenex.kmp.stubs.startFirestoreStandIn
import kotlin.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/** The release check over Firestore REST (`appConfig/release`) as the Firestore module joins it, against the stand-in. */
class UpdateCheckTest {
    private lateinit var firestore: HttpServer
    private lateinit var app: KoinApplication

    @BeforeEach
    fun open() {
        firestore = startFirestoreStandIn()
        System.setProperty("arty.firestore.documentsUrl", firestoreDocumentsUrl(firestore))
        System.setProperty("arty.firestore.apiKey", "local-key")
        // The module is built after the properties are set, so its ReleaseCollection is
        // configured.
        app = koinApplication { modules(Di.module()) }
    }

    @AfterEach
    fun close() {
        app.close()
        firestore.stop(0)
        System.clearProperty("arty.firestore.documentsUrl")
        System.clearProperty("arty.firestore.apiKey")
    }

    @Test
    fun `nothing published reads as no release, a published one as newer than this build`() = runBlocking {
        val releases = app.koin.get<ReleaseCollection>()
        assertTrue(releases.isConfigured)
        assertEquals(FirestoreOutcome.Read(null), releases.latest())

        val at = Instant.parse("2026-09-01T10:00:00Z")
        releases.publish("1.2.0", "https://downloads.example/arty-1.2.0", at)
        val latest = releases.latest().valueOrNull()!!
        // The record read back holds the version, link and time that were published.
        assertEquals(ReleaseRecord("1.2.0", "https://downloads.example/arty-1.2.0", at), latest)
        assertTrue(isNewerVersion(latest.version, "1.0.0"))
        // A version equal in all the parts it has is not newer, even when shorter.
        assertFalse(isNewerVersion("1.0", "1.0.0"))
        // Parts compare as numbers: 10 > 9, though "1.10.0" sorts before "1.9.3" as text.
        assertTrue(isNewerVersion("1.10.0", "1.9.3"))
    }

    @Test
    fun `unconfigured or unreachable Firestore fails without a release`() = runBlocking {
        // The server is stopped, so the configured collection now fails as unreachable.
        firestore.stop(0)
        assertTrue(app.koin.get<ReleaseCollection>().latest().failureOrNull() is FirestoreFailure.Unreachable)
        System.clearProperty("arty.firestore.documentsUrl")
        System.clearProperty("arty.firestore.apiKey")
        // A new application is built after clearing the properties, because the first was
        // configured when it was built.
        val unconfigured = koinApplication { modules(Di.module()) }
        assertFalse(unconfigured.koin.get<ReleaseCollection>().isConfigured)
        assertEquals(FirestoreOutcome.Failed(FirestoreFailure.NotConfigured), unconfigured.koin.get<ReleaseCollection>().latest())
        // Only this second application is closed here; close() handles the first.
        unconfigured.close()
    }
}
