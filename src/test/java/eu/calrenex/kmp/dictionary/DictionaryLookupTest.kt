package eu.calrenex.kmp.dictionary

import eu.calrenex.kmp.dictionary.domain.models.BaseForm
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryUiState
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.dictionary.ui.settings.DictionarySettingsViewModel
import eu.calrenex.kmp.stubs.startFreeDictionaryStandIn
import eu.calrenex.kmp.stubs.startTutorModelStandIn
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Path
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The sources chosen on the dictionary settings page, and looking a word up through them, with its base form. */
class DictionaryLookupTest {
    /**
     * JUnit gives each test a fresh temporary directory, used as the app's home so stored settings
     * and data do not carry from one test to the next.
     */
    @TempDir
    lateinit var home: Path

    /**
     * Bundled dictionary only, with no translator and no word details, so the tests built on it
     * need no server.
     */
    private val offline = DictionarySettings(dictionary = DictionarySource.LOCAL, translator = null, wordDetails = false)

    /**
     * Types and submits a query as the page does, then waits up to ten seconds for a state that is
     * not busy and shows a word equal to the query. Matching on the word keeps a settled state
     * from an earlier look-up from passing; withTimeout throws if no such state comes.
     */
    private fun DictionaryViewModel.lookUp(query: String): DictionaryUiState = runBlocking {
        onQueryChange(query)
        onSubmit()
        withTimeout(10_000) { state.first { !it.isBusy && it.word?.word == query } }
    }

    @Test
    fun `a word is looked up in the bundled dictionary, with its article`() = DictionaryApp(home, offline).use { app ->
        val word = app.koin.get<DictionaryViewModel>().lookUp("Haus").word!!
        assertTrue(word.found)
        // The display form carries the article, while translation and part of speech come as
        // separate fields.
        assertEquals("das Haus", word.display)
        assertEquals("house", word.translation)
        assertEquals("noun", word.partOfSpeech)
    }

    @Test
    fun `an inflected form leads to its base form, a word the dictionary lacks is not found`() = DictionaryApp(home, offline).use { app ->
        val dictionary = app.koin.get<DictionaryViewModel>()
        // The plural "Häuser" lists "Haus" among its related forms, and baseForm carries that
        // entry's word, lowercase lemma, translation, part of speech and article.
        val plural = dictionary.lookUp("Häuser")
        assertEquals(listOf("Haus"), plural.word!!.relatedForms)
        assertEquals(BaseForm("Haus", "haus", "house", "noun", "das"), plural.baseForm)
        // A past-tense form leads to its infinitive in the same way.
        assertEquals("gehen", dictionary.lookUp("ging").baseForm?.word)
        assertEquals("to go; to walk", dictionary.lookUp("ging").baseForm?.translation)

        // A word missing from the bundled list still settles with a word, marked not found and
        // given a placeholder translation.
        val unknown = dictionary.lookUp("Quastenflosser").word!!
        assertFalse(unknown.found)
        assertEquals("— no dictionary entry —", unknown.translation)
        // The saved entry of an inflected form is its headword, the form listed with it.
        val entry = runBlocking { app.koin.get<ResolveWordEntryUseCase>()("Häuser") }
        assertEquals("Haus", entry.word)
        assertEquals(listOf("Häuser"), entry.forms)
    }

    @Test
    fun `the Free Dictionary API chosen on the dictionary settings page answers, by any capitalisation`() {
        val standIn = startFreeDictionaryStandIn()
        try {
            DictionaryApp(home, offline, mapOf("freedictionaryapi.com" to "http://127.0.0.1:${standIn.address.port}")).use { app ->
                val settings = app.koin.get<DictionarySettingsViewModel>()
                // Waits until the settings page shows the offline settings the app was built with
                // before choosing another source.
                runBlocking { withTimeout(5_000) { settings.state.first { it.dictionary == offline } } }
                // The choice is stored asynchronously, so the look-ups below may still use the
                // bundled list for a while.
                settings.onDictionarySelected(DictionarySource.FREE_DICTIONARY_API)
                val dictionary = app.koin.get<DictionaryViewModel>()
                // The bundled list says "dog"; the lookups turn to the API once the choice is stored.
                val word = (0 until 100).asSequence().map { dictionary.lookUp(if (it % 2 == 0) "hund" else "Hund").word!! }
                    .first { it.translation == "dog; hound" }
                assertTrue(word.found)
                assertEquals("noun", word.partOfSpeech)
                assertFalse(dictionary.lookUp("Zwiebel").word!!.found)
            }
        } finally {
            // stop(0) shuts the HTTP server down without waiting for open exchanges.
            standIn.stop(0)
        }
    }

    @Test
    fun `a look-up cleared before the source answers leaves the page empty`() {
        // Settings that send every look-up to the Free Dictionary API from the start.
        val api = DictionarySettings(dictionary = DictionarySource.FREE_DICTIONARY_API, translator = null, wordDetails = false)
        // A server that takes the request and never answers keeps the look-up in flight.
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { silent ->
            DictionaryApp(home, api, mapOf("freedictionaryapi.com" to "http://127.0.0.1:${silent.localPort}")).use { app ->
                val dictionary = app.koin.get<DictionaryViewModel>()
                // Submits, waits until the view model is busy with the request the silent server
                // never answers, then clears. It waits a second so that a late result has time to
                // show up before the state is read.
                val cleared = runBlocking {
                    dictionary.onQueryChange("Hund")
                    dictionary.onSubmit()
                    withTimeout(5_000) { dictionary.state.first { it.isBusy } }
                    dictionary.onClear()
                    delay(1_000)
                    dictionary.state.first()
                }
                // After the clear, the state must be idle, with no word and no error.
                assertEquals(Triple(false, null, null), Triple(cleared.isBusy, cleared.word, cleared.error))
            }
        }
    }

    @Test
    fun `a word the dictionary lacks falls back to the translator`() {
        val tutor = startTutorModelStandIn()
        // The bundled dictionary answers first, and the tutor model is named as the translator to
        // fall back on.
        val withTutor = DictionarySettings(dictionary = DictionarySource.LOCAL, translator = DictionarySource.TUTOR_MODEL, wordDetails = false)
        try {
            DictionaryApp(home, withTutor, mapOf("api.anthropic.com" to "http://127.0.0.1:${tutor.address.port}")).use { app ->
                app.useTutorModel()
                val dictionary = app.koin.get<DictionaryViewModel>()
                // The bundled dictionary knows "Hund"; only the unknown word reaches the tutor model.
                assertEquals("dog", dictionary.lookUp("Hund").word!!.translation)
                val fallback = dictionary.lookUp("Zwiebel").word!!
                assertTrue(fallback.found)
                assertEquals("Stand-in reply to: Zwiebel", fallback.translation)
            }
        } finally {
            tutor.stop(0)
        }
    }
}
