/*
 * Opens WatchVideoViewModel for a video id on a fresh ListeningApp per test and checks what the
 * watch screen takes from the locally served video site. A known id gives a stream URL, a
 * resolution and caption chips, while an unknown id gives the NotResolvable message. The first
 * test also saves and unsaves the video through the view model, checking storage with
 * GetVideoUseCase. It then saves a word and looks for its inflected form mapped to its lemma in
 * savedLemmas.
 */
package eu.calrenex.kmp.listening

import eu.calrenex.kmp.listening.library.GetVideoUseCase
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.watch.WatchVideoViewModel
import eu.calrenex.kmp.video.VideoFailure
import eu.calrenex.kmp.video.readableMessage
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import java.nio.file.Path
import kotlin.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

/** The player's stream, the caption chips, saving, saved words marked. */
class WatchVideoTest {
    @TempDir
    lateinit var home: Path
    private lateinit var app: ListeningApp

    @BeforeEach
    fun start() {
        app = ListeningApp(home)
    }

    @AfterEach
    fun stop() = app.close()

    /**
     * Builds the route from the id with a fixed channel, so each call gets a view model for that
     * video.
     */
    private fun watch(id: String, title: String) = app.koin.get<WatchVideoViewModel> {
        parametersOf(WatchVideoRoute(id, "https://www.youtube.com/watch?v=$id", title, "Arty Grammatik"))
    }

    @Test
    fun `the watch screen plays the stream, shows the caption chips, saves the video and marks saved words`() = runBlocking {
        val watch = watch("grammatik03", "Grammatik B1 erklärt: der Konjunktiv II")
        val ready = awaitFirst(watch.state) { it.streamUrl != null && it.subtitles.isNotEmpty() }
        assertTrue(ready.streamUrl!!.endsWith("/media/grammatik03/audio.wav"))
        assertEquals("360p", ready.resolution)
        // Each chip's label paired with whether it was generated: DE and EN are not generated, FR
        // is.
        assertEquals(listOf("DE" to false, "EN" to false, "FR" to true), ready.subtitles.map { it.label to it.isGenerated })
        assertFalse(ready.isSaved)
        // Generation is offered even though ready-made captions exist.
        assertTrue(ready.canGenerateSubtitles)

        watch.toggleSaved()
        awaitFirst(watch.state) { it.isSaved }
        // GetVideoUseCase gives one answer per call, so an endless flow calls it again and again
        // until the saved video shows up, within awaitFirst's ten seconds.
        val saved = awaitFirst(kotlinx.coroutines.flow.flow { while (true) emit(app.koin.get<GetVideoUseCase>()("grammatik03")) }) { it != null }
        assertEquals("Grammatik B1 erklärt: der Konjunktiv II", saved!!.title)
        // On a saved video, a second toggle only asks for confirmation. confirmRemoval then
        // unsaves the video, which shows in state.value at once.
        watch.toggleSaved()
        assertTrue(watch.state.value.isConfirmingRemoval)
        watch.confirmRemoval()
        assertFalse(watch.state.value.isSaved)

        app.koin.get<SaveWordUseCase>()(
            SavedWord("Konjunktiv", "konjunktiv", "subjunctive", "noun", Clock.System.now(), forms = listOf("Konjunktive")),
        )
        // The keys are lowercased. Both the lemma "konjunktiv" and the form "Konjunktive" appear
        // as keys, and each maps to the lemma.
        val marked = awaitFirst(watch.state) { "konjunktiv" in it.savedLemmas }.savedLemmas
        assertEquals("konjunktiv", marked["konjunktive"])
    }

    @Test
    fun `a video the site doesn't know ends in its own message, with no caption chips`() = runBlocking {
        val watch = watch("gibtsnicht1", "Gibt es nicht")
        val failed = awaitFirst(watch.state) { it.error != null }
        assertEquals(VideoFailure.NotResolvable.readableMessage(), failed.error)
        assertNull(failed.streamUrl)
        // The caption chips stay empty in the current state after the error.
        assertTrue(watch.state.value.subtitles.isEmpty())
        assertNotNull(failed.error)
    }
}
