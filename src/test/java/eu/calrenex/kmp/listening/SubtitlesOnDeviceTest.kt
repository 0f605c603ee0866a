/*
 * Drives the watch screen's view model through on-device subtitle generation in two cases. In the
 * first, the model hub is on a closed port, and the run must end in the ModelUnavailable
 * transcription message. In the second, the hub socket accepts a request but never answers, and
 * cancelling must drop that connection. Each test builds its own ListeningApp under the JUnit
 * temporary home and keeps it in app, so stop closes it even when an assertion fails first. State
 * is read through awaitFirst, which gives up after ten seconds.
 */
package eu.calrenex.kmp.listening

import eu.calrenex.kmp.listening.subtitles.SubtitleTranscriber
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.watch.WatchVideoViewModel
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleGeneratorService
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Path
import kotlin.concurrent.thread
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

/** Subtitles written on the device from the video's audio, and cancelling them. */
class SubtitlesOnDeviceTest {
    @TempDir
    lateinit var home: Path
    /**
     * Stays null until a test builds the app, so stop closes only an app that was made.
     */
    private var app: ListeningApp? = null
    private val route = WatchVideoRoute("wetter00001", "https://www.youtube.com/watch?v=wetter00001", "Das Wetter", "Deutsch mit Arty")

    @AfterEach
    fun stop() {
        app?.close()
    }

    /**
     * The view model takes the route as a Koin parameter, so each call gets a view model for the
     * same video.
     */
    private fun ListeningApp.watch() = koin.get<WatchVideoViewModel> { parametersOf(route) }

    @Test
    fun `writing subtitles decodes the audio and, with no speech model here, ends in its own message`() = runBlocking {
        val app = ListeningApp(home).also { app = it }
        val watch = app.watch()
        // Generation is started only once the state both allows it and carries a stream URL.
        awaitFirst(watch.state) { it.canGenerateSubtitles && it.streamUrl != null }
        watch.generateSubtitles()
        val failed = awaitFirst(watch.state) { it.generationError != null }
        assertEquals(ListeningFailure.Transcription(TranscriptionFailure.ModelUnavailable).readableMessage(), failed.generationError)
        assertNull(failed.generationProgress)
        assertNull(failed.generatedSubtitlePath)
        assertTrue(failed.cues.isEmpty())
        // No subtitles may be stored for the video after the failed run.
        assertNull(app.koin.get<SubtitleGeneratorService>().existingSubtitles(route.videoId))
    }

    @Test
    fun `cancelling stops the run while it waits for the model`() = runBlocking {
        // A loopback socket with a backlog of 8. The thread below accepts one connection and reads
        // until the app closes it, never writing a reply, so the model request waits until it is
        // cancelled.
        val hub = ServerSocket(0, 8, InetAddress.getLoopbackAddress())
        val asked = CompletableDeferred<Unit>()
        val abandoned = CompletableDeferred<Unit>()
        thread(isDaemon = true) {
            hub.accept().use { request ->
                asked.complete(Unit)
                // read returns -1 only when the app side closes the connection, and that is what
                // cancelling must cause.
                while (request.getInputStream().read() >= 0) Unit
            }
            abandoned.complete(Unit)
        }
        val app = ListeningApp(home, modelHub = "http://127.0.0.1:${hub.localPort}").also { app = it }
        val watch = app.watch()
        awaitFirst(watch.state) { it.canGenerateSubtitles }
        watch.generateSubtitles()
        // Right after starting, the run reports that it is both transcribing and fetching audio.
        assertTrue(awaitFirst(watch.state) { it.isTranscribing }.isFetchingAudio)
        // Cancelling only after the hub has seen the request means the run is stopped while it
        // waits on the model, not before it reaches it.
        withTimeout(10_000) { asked.await() }

        watch.cancelTranscription()
        // Allows longer than awaitFirst's ten seconds for the app to close the hub connection.
        withTimeout(15_000) { abandoned.await() }
        // The pause lets the transcriber and view model settle, because their state is read once
        // below without waiting.
        delay(1_000)
        // The first value the transcriber reports no longer holds this video id.
        assertTrue(route.videoId !in app.koin.get<SubtitleTranscriber>().observe().first())
        assertNull(watch.state.value.generationProgress)
        assertNull(watch.state.value.generationError)
        hub.close()
    }
}
