/*
 * Exercises the document reader on the app that readingApp builds. Documents enter either through
 * StartPageViewModel, whose import answers with an OpenDocument trigger carrying the new id, or
 * directly through SaveDocumentUseCase. Each document is then opened by a DocumentViewModel that
 * Koin builds for that id. The reader's state has to stay collected, as the screen keeps it, so
 * the helpers launch collectors on the watching scope, which stop cancels before the app closes.
 * Every check waits under a timeout for the state to reach a condition, because loading,
 * bookmarking and lookup finish asynchronously.
 */
package eu.calrenex.kmp.reading

import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.domain.settings.SetDictionarySettingsUseCase
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelViewModel
import eu.calrenex.kmp.document.domain.documents.SaveDocumentUseCase
import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.domain.parsing.DocumentOutlineEntry
import eu.calrenex.kmp.document.domain.parsing.ParsedDocument
import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeed
import eu.calrenex.kmp.document.ui.document.DocumentScreenUiState
import eu.calrenex.kmp.document.ui.document.DocumentViewModel
import eu.calrenex.kmp.document.ui.document.documentScreenActions
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.reading.ui.ReadingTrigger
import eu.calrenex.kmp.reading.ui.library.StartPageViewModel
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import java.nio.file.Path
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

/** Reading a document (position, bookmarks, outline, highlighting), lookup, read aloud. */
class DocumentReadingTest {
    @TempDir
    lateinit var home: Path
    private lateinit var app: TutorApp
    /**
     * Holds the collectors that keep view model states live. It runs on Default, so the collectors
     * run beside runBlocking's thread rather than blocking it.
     */
    private val watching = CoroutineScope(Dispatchers.Default)

    @BeforeEach
    fun start() {
        app = readingApp(home)
    }

    @AfterEach
    fun stop() {
        // Cancelled first, so no collector is still reading state while app.close shuts the
        // modules down.
        watching.cancel()
        app.close()
    }

    /**
     * Five paragraphs, two of them styled as headings, give blocks 0 to 4, with the headings at
     * blocks 0 and 3.
     */
    private val chapters = docx(
        "Erstes Kapitel", "Der Hund schläft im Garten.", "Die Katze sitzt auf dem Dach.",
        "Zweites Kapitel", "Am Abend regnet es.",
        headings = setOf("Erstes Kapitel", "Zweites Kapitel"),
    )

    private suspend fun imported(fileName: String, bytes: ByteArray): String {
        val library = app.koin.get<StartPageViewModel>()
        library.loadDocument(fileName, bytes)
        // The first trigger after loading must be OpenDocument: any other trigger fails the cast,
        // and an import that never finishes fails the 20-second timeout.
        return (withTimeout(20_000) { library.triggers.received.first() } as ReadingTrigger.OpenDocument).documentId
    }

    /** The reader of [id], its state kept live as the screen keeps it while shown. */
    private suspend fun reader(id: String): Pair<DocumentViewModel, DocumentScreenUiState> {
        val reader = app.koin.get<DocumentViewModel> { parametersOf(id) }
        // This collector outlives the call and keeps the state live for later waits, until
        // watching is cancelled.
        watching.launch { reader.state.collect {} }
        // Waits for the first state that has blocks, so callers get the loaded document and not
        // the initial empty state.
        return reader to withTimeout(10_000) { reader.state.first { it.reader.blocks.isNotEmpty() } }
    }

    @Test
    fun `the reading position and bookmarks are kept across reopening, with the outline`() = runBlocking {
        val id = imported("Geschichte.docx", chapters)
        val (first, opened) = reader(id)
        // A first opening restores to block 0. The outline maps each heading to the block it
        // starts, here blocks 0 and 3.
        assertEquals(0, opened.reader.restoreBlockIndex)
        assertEquals(
            listOf("Erstes Kapitel" to 0, "Zweites Kapitel" to 3),
            opened.document.outline.map { it.title to it.blockIndex },
        )

        // Moving to block 3, the second heading, and bookmarking marks the current page. onLeaving
        // is called as the screen would call it, before a second reader opens the same id.
        first.onReadingPositionChanged(3)
        first.toggleBookmark()
        val marked = withTimeout(10_000) { first.state.first { it.document.bookmarks.isNotEmpty() } }.document
        assertTrue(marked.isCurrentPageBookmarked)
        first.onLeaving()

        val (second, reopened) = reader(id)
        assertEquals(3, reopened.reader.restoreBlockIndex)
        val bookmark = withTimeout(10_000) { second.state.first { it.document.bookmarks.isNotEmpty() } }.document.bookmarks.single()
        // The bookmark's excerpt is the text of its block, so at block 3 it is the heading Zweites
        // Kapitel.
        assertEquals(3 to "Zweites Kapitel", bookmark.blockIndex to bookmark.excerpt)
    }

    @Test
    fun `removing a bookmark and a missing document`() = runBlocking {
        val id = imported("Geschichte.docx", chapters)
        val (reader, _) = reader(id)
        reader.onReadingPositionChanged(1)
        reader.toggleBookmark()
        val bookmark = withTimeout(10_000) { reader.state.first { it.document.bookmarks.isNotEmpty() } }.document.bookmarks.single()
        assertEquals(1 to "Der Hund schläft im Garten.", bookmark.blockIndex to bookmark.excerpt)
        // A second toggle at the same position removes the bookmark instead of adding another one.
        reader.toggleBookmark()
        withTimeout(10_000) { reader.state.first { it.document.bookmarks.isEmpty() && !it.document.isCurrentPageBookmarked } }

        // An id that no document has leads to a state flagged isMissing. Here first collects the
        // state itself, so no watching collector is needed.
        val missing = app.koin.get<DocumentViewModel> { parametersOf("no-such-document") }
        assertTrue(withTimeout(10_000) { missing.state.first { it.isMissing } }.isMissing)
    }

    @Test
    fun `saved words are highlighted in the text`() = runBlocking {
        val id = imported("Geschichte.docx", chapters)
        val (reader, _) = reader(id)
        // The word is saved while the reader is open and must reach its state without reopening.
        // The lemma is hund, its form Hunde is lowered to hunde, and the translation is keyed by
        // the lemma.
        app.koin.get<SaveWordUseCase>()(
            SavedWord("Hund", "hund", "dog", "noun", Clock.System.now(), forms = listOf("Hunde"), article = "der"),
        )
        val state = withTimeout(10_000) { reader.state.first { "hund" in it.reader.savedLemmas } }.reader
        assertEquals(setOf("hunde"), state.savedFormLemmas)
        assertEquals("dog", state.savedTranslations["hund"])
    }

    @Test
    fun `a word clicked in the document is looked up with its sentence`() = runBlocking {
        val id = imported("Geschichte.docx", chapters)
        val (reader, _) = reader(id)
        // The bundled dictionary, as chosen in the dictionary settings for offline use.
        app.koin.get<SetDictionarySettingsUseCase>()(DictionarySettings(DictionarySource.LOCAL, translator = null, wordDetails = false))
        val lookup = app.koin.get<LookupPanelViewModel>()
        watching.launch { lookup.state.collect {} }
        // Joins the reader and the lookup panel the way the document screen does; the trailing
        // lambda is a no-op here.
        val actions = documentScreenActions(reader, lookup) {}

        // Clicking Hund in block 1 sends the word together with that block's sentence. The wait
        // needs the lookup to be finished, not just a word to be selected.
        actions.selectWord("Hund", 1)
        val word = withTimeout(20_000) { lookup.state.first { it.selectedWord != null && !it.isLookingUpWord } }.selectedWord!!
        assertEquals("Der Hund schläft im Garten.", word.sourceSentence)
        assertEquals("Hund", word.word)
        // The check uses contains and ignores case, so any translation wording that includes dog
        // passes. The full translation is printed if the check fails.
        assertTrue(word.translation.contains("dog", ignoreCase = true), word.translation)

        actions.selectPassage("Die Katze sitzt auf dem Dach.")
        assertEquals("Die Katze sitzt auf dem Dach.", withTimeout(10_000) { lookup.state.first { it.passage != null } }.passage!!.german)
    }

    @Test
    fun `read aloud without a voice model ends in its own message`() = runBlocking {
        val id = imported("Geschichte.docx", chapters)
        val (reader, _) = reader(id)
        // The speed starts at NORMAL, so one cycle should give NORMAL.next().
        reader.cycleReadAloudSpeed()
        assertEquals(ReadAloudSpeed.NORMAL.next(), withTimeout(10_000) { reader.state.first { it.document.readAloudSpeed != ReadAloudSpeed.NORMAL } }.document.readAloudSpeed)

        reader.toggleReadAloud()
        // readingApp sends every request to a closed loopback port, so the voice download fails.
        // The 60-second wait covers that failure, and the state must show both the error and read
        // aloud stopped.
        val done = withTimeout(60_000) {
            reader.state.first { it.document.readAloudSpeech.error != null && !it.document.isReadingAloud }
        }.document
        assertEquals("Couldn't download the German voice. Check your connection.", done.readAloudSpeech.error)
        // No read-aloud position is left behind after the failure.
        assertEquals(null, reader.state.value.reader.readAloudPosition)
    }

    @Test
    fun `an outline entry past the text points at the last block`() = runBlocking {
        // The text "Eins.\n\nZwei." is 12 characters and splits into two blocks, so a charOffset
        // of 500 lies past the end. The outline entry ends up at the last block, index 1.
        val document = ParsedDocument(
            title = "Kurz",
            description = DocumentDescription(DocumentKind.PASTED),
            text = "Eins.\n\nZwei.",
            outline = listOf(DocumentOutlineEntry("Ende", 0, charOffset = 500, pageNumber = null)),
        )
        val id = app.koin.get<SaveDocumentUseCase>()(document)
        val (_, state) = reader(id)
        assertEquals(listOf("Ende" to 1), state.document.outline.map { it.title to it.blockIndex })
        // A pasted document is not treated as a scan.
        assertFalse(state.document.isScan)
    }
}
