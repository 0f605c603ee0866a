package eu.calrenex.kmp.dictionary

import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.domain.usecases.GlossPhraseUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.TranslatePhraseUseCase
import eu.calrenex.kmp.dictionary.ui.common.DictionaryError
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.stubs.startTutorModelStandIn
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** A phrase translated by the tutor model (its stand-in), with a word-by-word gloss from the dictionary. */
class PhraseTranslationTest {
    @TempDir
    lateinit var home: Path

    /**
     * Started when JUnit creates the instance, so it already listens when start() builds the app
     * around its port.
     */
    private val tutor = startTutorModelStandIn()
    private lateinit var app: DictionaryApp

    @BeforeEach
    fun start() {
        val offline = DictionarySettings(dictionary = DictionarySource.LOCAL, translator = null, wordDetails = false)
        app = DictionaryApp(home, offline, mapOf("api.anthropic.com" to "http://127.0.0.1:${tutor.address.port}"))
    }

    @AfterEach
    fun stop() {
        app.close()
        tutor.stop(0)
    }

    @Test
    fun `a phrase is translated whole, then glossed word by word`() = runBlocking {
        app.useTutorModel()
        val dictionary = app.koin.get<DictionaryViewModel>()
        // The double space is kept in the phrase's German text but collapsed in what reaches the
        // tutor model, as the assertions below show.
        dictionary.onQueryChange("Das Haus ist  alt")
        dictionary.onSubmit()
        val phrase = withTimeout(10_000) {
            // The phrase must both be done glossing and hold words, so a phrase state from before
            // the gloss arrives does not pass.
            dictionary.state.first { state -> state.phrase?.let { !it.isGlossing && it.words.isNotEmpty() } == true }.phrase!!
        }
        assertEquals("Das Haus ist  alt", phrase.german)
        assertEquals("Stand-in reply to: Das Haus ist alt", phrase.english)
        // One lowercase lemma per word, in phrase order.
        assertEquals(listOf("das", "haus", "ist", "alt"), phrase.words.map { it.lemma })
        assertEquals("house", phrase.words[1].translation)
    }

    @Test
    fun `the gloss keeps one lookup a lemma and leaves out words the dictionary lacks`() = runBlocking {
        // The input repeats a word in two casings and holds a word the dictionary lacks plus
        // punctuation. Only "Hund" (once) and "und" come back.
        val gloss = app.koin.get<GlossPhraseUseCase>()("Hund, hund und Quastenflosser!")
        assertEquals(listOf("Hund", "und"), gloss.map { it.word })
    }

    @Test
    fun `a blank phrase is not sent, and a translation without a tutor model says why`() = runBlocking {
        val translate = app.koin.get<TranslatePhraseUseCase>()
        // Whitespace-only input answers with empty text.
        assertEquals(LlmResult.Answered(""), translate(" \n "))
        val dictionary = app.koin.get<DictionaryViewModel>()
        // This test skips useTutorModel, so submitting a phrase ends in an error.
        dictionary.onQueryChange("Guten Morgen")
        dictionary.onSubmit()
        val error = withTimeout(10_000) { dictionary.state.first { it.error != null }.error }
        // The message argument prints the actual error when it is of another kind.
        assertTrue(error is DictionaryError.Tutor, "$error")
    }
}
