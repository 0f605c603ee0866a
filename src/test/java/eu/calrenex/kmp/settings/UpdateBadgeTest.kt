/*
 * Runs the update check against a local HTTP server standing in for Firestore. Its address and key
 * reach the app through system properties set before SettingsApp is built. CheckForUpdateUseCase
 * performs a check, and ObserveAppUpdateUseCase reports the outcome that the badge and download
 * link are read from. The properties are cleared after each test so later tests do not inherit
 * them. The third test shows the app picks them up when it is built: it rebuilds the app after
 * clearing them.
 */
package eu.calrenex.kmp.settings

import com.sun.net.httpserver.HttpServer
import eu.calrenex.kmp.firestore.release.ReleaseCollection
import eu.calrenex.kmp.settings.domain.update.CheckForUpdateUseCase
import eu.calrenex.kmp.settings.domain.update.ObserveAppUpdateUseCase
import eu.calrenex.kmp.settings.domain.update.UpdateCheckState
import eu.calrenex.kmp.stubs.firestoreDocumentsUrl
import eu.calrenex.kmp.stubs.startFirestoreStandIn
import java.nio.file.Path
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The update badge and download link, as the shell and the settings list read them, over the Firestore stand-in. */
class UpdateBadgeTest {
    @TempDir
    lateinit var home: Path
    private lateinit var firestore: HttpServer
    private lateinit var app: SettingsApp

    @BeforeEach
    fun open() {
        firestore = startFirestoreStandIn()
        System.setProperty("arty.firestore.documentsUrl", firestoreDocumentsUrl(firestore))
        System.setProperty("arty.firestore.apiKey", "local-key")
        app = SettingsApp(home)
    }

    @AfterEach
    fun close() {
        app.close()
        // stop(0) shuts the server without waiting for open exchanges. The properties are cleared
        // after it so the next test starts without them.
        firestore.stop(0)
        System.clearProperty("arty.firestore.documentsUrl")
        System.clearProperty("arty.firestore.apiKey")
    }

    @Test
    fun `a newer published release shows the badge and its download link`() = runBlocking {
        val status = app.koin.get<ObserveAppUpdateUseCase>()
        val releases = app.koin.get<ReleaseCollection>()
        // A published 1.0.0 release counts as up to date, while the 1.2.0 release below counts as
        // an update, so the badge appears only for the newer version.
        releases.publish("1.0.0", "https://downloads.example/arty-1.0.0", Instant.parse("2026-08-01T10:00:00Z"))
        // The first call fetches the use case from Koin and the second runs its invoke operator,
        // so each check is a separate run.
        app.koin.get<CheckForUpdateUseCase>()()
        assertEquals(UpdateCheckState.UP_TO_DATE, status().first().state)

        releases.publish("1.2.0", "https://downloads.example/arty-1.2.0", Instant.parse("2026-09-01T10:00:00Z"))
        app.koin.get<CheckForUpdateUseCase>()()
        val answered = status().first()
        assertTrue(answered.updateAvailable)
        assertEquals("1.2.0", answered.latestVersion)
        assertEquals("https://downloads.example/arty-1.2.0", answered.downloadUrl)
    }

    @Test
    fun `an unreachable Firestore shows no badge`() = runBlocking {
        // The server is stopped before the check, so the request cannot connect. The state must be
        // UNREACHABLE and no badge is shown.
        firestore.stop(0)
        app.koin.get<CheckForUpdateUseCase>()()
        val status = app.koin.get<ObserveAppUpdateUseCase>()().first()
        assertEquals(UpdateCheckState.UNREACHABLE, status.state)
        assertFalse(status.updateAvailable)
    }

    @Test
    fun `a check cut short does not keep the next one from running`() = runBlocking {
        // Without Firestore settings the check answers from the built-in release after a pause.
        app.close()
        System.clearProperty("arty.firestore.documentsUrl")
        System.clearProperty("arty.firestore.apiKey")
        app = SettingsApp(home)
        val check = app.koin.get<CheckForUpdateUseCase>()
        // withTimeoutOrNull cancels this first check after 100 ms, during its pause, and returns
        // null instead of throwing. The next check must still run to the end, so the cancelled run
        // may leave nothing behind that blocks it.
        withTimeoutOrNull(100) { check() }
        check()
        // The built-in release is reported as newer than the running app.
        assertEquals(UpdateCheckState.UPDATE_AVAILABLE, app.koin.get<ObserveAppUpdateUseCase>()().first().state)
    }
}
