/*
 * Covers the start page's library of documents. Files go in through
 * StartPageViewModel.loadDocument, which either fires an OpenDocument trigger with the new id or
 * sets importError. Pasted text goes in through FreeTextViewModel, which fires the same kind of
 * trigger. Each accepted document then shows up in the start page's history, found with
 * historyWith, and its text is read back through a DocumentViewModel built for its id. The docx
 * and textPdf helpers build every input in memory.
 */
package eu.calrenex.kmp.reading

import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.ui.document.DocumentViewModel
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.reading.domain.history.ReadingHistoryEntry
import eu.calrenex.kmp.reading.ui.ReadingTrigger
import eu.calrenex.kmp.reading.ui.freetext.FreeTextViewModel
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_unreadable
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_unsupported
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_word_no_text
import eu.calrenex.kmp.reading.ui.library.StartPageViewModel
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

/** Importing a .docx or a PDF, pasting text, the reading history and forgetting. */
class ReadingLibraryTest {
    @TempDir
    lateinit var home: Path
    private lateinit var app: TutorApp

    @BeforeEach
    fun start() {
        app = readingApp(home)
    }

    @AfterEach
    fun stop() = app.close()

    private fun library() = app.koin.get<StartPageViewModel>()

    /** Imports [bytes] as [fileName] through the start page and returns the id it opens. */
    private suspend fun StartPageViewModel.import(fileName: String, bytes: ByteArray): String {
        loadDocument(fileName, bytes)
        // Takes the first trigger and expects it to open a document; any other trigger fails the
        // cast.
        return (withTimeout(20_000) { triggers.received.first() } as ReadingTrigger.OpenDocument).documentId
    }

    private suspend fun StartPageViewModel.historyWith(id: String): ReadingHistoryEntry =
        withTimeout(10_000) { state.first { s -> s.history.any { it.id == id } } }.history.single { it.id == id }

    /** The text of the document [id] as the reader shows it, block by block. */
    private suspend fun blocksOf(id: String): List<String> {
        val reader = app.koin.get<DocumentViewModel> { parametersOf(id) }
        // Reads the first state that has blocks and maps each block to its text. No collector is
        // kept, so the reader's state is read only this once.
        return withTimeout(10_000) { reader.state.first { it.reader.blocks.isNotEmpty() } }.reader.blocks.map { it.text }
    }

    @Test
    fun `a Word document and a PDF are imported, listed in the history and read back`() = runBlocking {
        val library = library()
        val word = library.import("Brief.docx", docx("Liebe Anna,", "wir kommen am Montag.", "Viele Grüße"))
        val letter = library.historyWith(word)
        // The title drops the .docx extension, and the description of a Word document counts its
        // three paragraphs.
        assertEquals("Brief" to DocumentDescription(DocumentKind.WORD, 3), letter.title to letter.description)
        assertEquals(listOf("Liebe Anna,", "wir kommen am Montag.", "Viele Grüße"), blocksOf(word))
        // A tab between two pieces of a line reads as a space, not as words run together.
        assertEquals(listOf("Brot 2 €"), blocksOf(library.import("Liste.docx", docx("Brot</w:t><w:tab/><w:t>2 €"))))

        // Two lists mean two pages, one line written on each.
        val pdf = library.import("Märchen.pdf", textPdf(listOf("Es war einmal ein König."), listOf("Er hatte drei Töchter.")))
        val entry = library.historyWith(pdf)
        // For this PDF the description's count is its 2 pages.
        assertEquals("Märchen" to DocumentDescription(DocumentKind.PDF, 2), entry.title to entry.description)
        val text = blocksOf(pdf).joinToString(" ")
        // The PDF's lines may land in blocks split or joined differently, so the check only looks
        // for each sentence in the joined text.
        assertEquals(true, "Es war einmal ein König." in text && "Er hatte drei Töchter." in text, text)
        // The importing flag is cleared once all three imports have finished.
        assertFalse(library.state.value.isImportingDocument)
    }

    @Test
    fun `pasted text is saved under its first words and opened`() = runBlocking {
        val paste = app.koin.get<FreeTextViewModel>()
        paste.onTextChange("Der Hund läuft jeden Morgen durch den nassen Park.")
        paste.readText(untitled = "Pasted text", whenEmpty = "(nothing)")
        val id = (withTimeout(10_000) { paste.triggers.received.first() } as ReadingTrigger.OpenDocument).documentId

        val entry = library().historyWith(id)
        // The title is the first five words of the pasted text.
        assertEquals("Der Hund läuft jeden Morgen" to DocumentDescription(DocumentKind.PASTED), entry.title to entry.description)
        assertEquals(listOf("Der Hund läuft jeden Morgen durch den nassen Park."), blocksOf(id))
        // The paste field is emptied once the text has been read.
        assertEquals("", paste.state.value.text)
    }

    @Test
    fun `a forgotten document leaves the history`() = runBlocking {
        val library = library()
        val kept = library.import("Eins.docx", docx("Erster Text."))
        val forgotten = library.import("Zwei.docx", docx("Zweiter Text."))
        library.historyWith(kept)
        library.historyWith(forgotten)

        // Forgetting removes only that entry, so the kept document stays as the only history
        // entry.
        library.forgetHistoryEntry(forgotten)
        val history = withTimeout(10_000) { library.state.first { s -> s.history.none { it.id == forgotten } } }.history
        assertEquals(listOf(kept), history.map { it.id })
    }

    @Test
    fun `files that cannot be read end in their own message`() = runBlocking {
        val library = library()
        // Each error is dismissed, and the test waits until it has cleared before the next load,
        // so the next wait cannot pick up the previous error.
        suspend fun errorFor(fileName: String, bytes: ByteArray) = run {
            library.loadDocument(fileName, bytes)
            val error = withTimeout(10_000) { library.state.first { it.importError != null } }.importError
            library.dismissImportError()
            withTimeout(10_000) { library.state.first { it.importError == null } }
            error
        }
        // Three failures each get their own message: an unsupported extension, .docx bytes that
        // are not a zip, and a valid .docx whose only paragraph is blank.
        assertEquals(Res.string.reading_error_unsupported, errorFor("notes.txt", "Hallo".toByteArray()))
        assertEquals(Res.string.reading_error_unreadable, errorFor("kaputt.docx", "not a zip".toByteArray()))
        assertEquals(Res.string.reading_error_word_no_text, errorFor("leer.docx", docx("   ")))
        // None of the failed imports leaves a history entry.
        assertEquals(emptyList<ReadingHistoryEntry>(), library.state.value.history)
    }
}
