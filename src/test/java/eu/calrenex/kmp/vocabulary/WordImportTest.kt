/*
 * Tests importing word lists into the vocabulary. Each test gets a DictionaryApp on the local
 * dictionary with no translator and word details off. A pasted text or a list goes through
 * WordImportViewModel or StartWordImportUseCase and runs as a background job. Tests follow the job
 * through the ObserveImportJobsUseCase flow and steer it with the pause, resume, cancel and
 * dismiss calls of ControlImportJobUseCase. jobWhere is the common wait for a job to reach a given
 * condition.
 */
package eu.calrenex.kmp.vocabulary

import eu.calrenex.kmp.dictionary.DictionaryApp
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ControlImportJobUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJob
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobStatus
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ObserveImportJobsUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.StartWordImportUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.ParseWordListUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.ParsedWordList
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.WordListImportResult
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import eu.calrenex.kmp.vocabulary.ui.WordImportNotice
import eu.calrenex.kmp.vocabulary.ui.WordImportViewModel
import java.nio.file.Path
import kotlin.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Word-list import — a pasted list parsed, imported by a background job that can be paused, resumed and cancelled. */
class WordImportTest {
    @TempDir
    lateinit var home: Path
    private lateinit var app: DictionaryApp

    @BeforeEach
    fun start() {
        app = DictionaryApp(home, DictionarySettings(dictionary = DictionarySource.LOCAL, translator = null, wordDetails = false))
    }

    @AfterEach
    fun stop() = app.close()

    /**
     * Waits up to 30 seconds for a job list where the job with this id passes the test, then
     * returns that job. single throws if the id appears twice.
     */
    private suspend fun jobWhere(id: String, test: (ImportJob) -> Boolean): ImportJob =
        withTimeout(30_000) { app.koin.get<ObserveImportJobsUseCase>()().first { jobs -> jobs.any { it.id == id && test(it) } }.single { it.id == id } }

    @Test
    fun `a pasted list is imported in the background, a word already saved or unknown to the dictionary is skipped`() = runBlocking {
        app.koin.get<SaveWordUseCase>()(SavedWord("Hund", "hund", "dog", "noun", Clock.System.now(), article = "der"))
        val screen = app.koin.get<WordImportViewModel>()
        // A byte order mark, entries split by newline, comma or semicolon, a blank line, "haus"
        // repeating "Haus", and a word the local dictionary does not know. That gives 5 entries: 3
        // imported (Haus, Katze, gehen) and 2 skipped (the saved Hund and Quorxel).
        screen.onTextChange("\uFEFFHaus\nHund, Katze; gehen\n\nhaus\nQuorxel\n")
        screen.importPasted()
        assertEquals(WordImportNotice.STARTED, withTimeout(10_000) { screen.state.first { it.notice != null } }.notice)

        val job = withTimeout(30_000) { screen.state.first { state -> state.jobs.singleOrNull()?.let { it.status == ImportJobStatus.COMPLETED && it.remaining == 0 } == true } }.jobs.single()
        assertEquals("Pasted word list", job.sourceName)
        assertEquals(listOf(5, 3, 2, 0), listOf(job.total, job.imported, job.skipped, job.failed))
        val saved = app.koin.get<ObserveVocabularyUseCase>()().first().associateBy { it.lemma }
        assertEquals(setOf("hund", "haus", "katze", "gehen"), saved.keys)
        // Imported entries take their details from the local dictionary: Katze gains its article,
        // and the two translations of gehen are joined with "; ".
        assertEquals("die Katze", saved.getValue("katze").display)
        assertEquals("to go; to walk", saved.getValue("gehen").translation)
    }

    @Test
    fun `an import job pauses, resumes to the end, and a cancelled one stops`() = runBlocking {
        val start = app.koin.get<StartWordImportUseCase>()
        val control = app.koin.get<ControlImportJobUseCase>()
        // 600 entries cycling through three words, a list long enough to pause partway through.
        val list = List(600) { listOf("Haus", "Katze", "Baum")[it % 3] }

        val paused = start("Long list", list)!!
        // Waits for some progress first, so the pause lands mid-run rather than before the first
        // word.
        jobWhere(paused) { it.processed > 0 }
        control.pause(paused)
        jobWhere(paused) { it.status == ImportJobStatus.PAUSED }
        delay(300)
        // The processed count is read twice, 300 ms apart after the paused status, and has to
        // match, proving the paused job does no more work.
        val stopped = jobWhere(paused) { true }.processed
        delay(300)
        assertEquals(stopped, jobWhere(paused) { true }.processed)
        assertTrue(stopped < list.size, "paused after $stopped of ${list.size}")

        control.resume(paused)
        // The progress counts follow the word rows, which may reach the list a moment after the status.
        val done = jobWhere(paused) { it.status == ImportJobStatus.COMPLETED && it.remaining == 0 }
        // A word cut off by the pause may be saved yet still pending; resumed, it counts as already saved.
        assertEquals(listOf(600, 600, 0), listOf(done.total, done.imported + done.skipped, done.failed))
        assertEquals(setOf("haus", "katze", "baum"), app.koin.get<ObserveVocabularyUseCase>()().first().map { it.lemma }.toSet())

        val cancelled = start("Another list", list)!!
        jobWhere(cancelled) { it.processed > 0 }
        control.cancel(cancelled)
        jobWhere(cancelled) { it.status == ImportJobStatus.CANCELLED }
        delay(300)
        val left = jobWhere(cancelled) { true }.processed
        delay(300)
        assertEquals(left, jobWhere(cancelled) { true }.processed)
        assertTrue(left < list.size)
        // Dismissing a cancelled job removes it from the observed job list.
        control.dismiss(cancelled)
        withTimeout(10_000) { app.koin.get<ObserveImportJobsUseCase>()().first { jobs -> jobs.none { it.id == cancelled } } }
        // Makes runBlocking yield Unit instead of the last job list, since a JUnit test has to
        // return nothing.
        Unit
    }

    @Test
    fun `a word list is read one entry a line or comma, without blanks, repeats or overlong entries`() = runBlocking {
        val parse = app.koin.get<ParseWordListUseCase>()
        // Covers CRLF line ends, a semicolon followed by a tab, a comma, a case-insensitive repeat
        // of Haus, a blank line and a 49-character entry. Only Haus, Hund and Katze remain, so the
        // 49-character entry counts as overlong. The list's name comes from the path:
        // "lists/my_words.txt" becomes "my words".
        val list = "\uFEFFHaus\r\nHund;\tKatze,haus\n\n${"x".repeat(49)}\n".encodeToByteArray()
        assertEquals(
            WordListImportResult.Success(ParsedWordList("my words", listOf("Haus", "Hund", "Katze"))),
            parse("lists/my_words.txt", list),
        )
        // Text made only of whitespace and separators yields NoWords rather than an empty list.
        assertEquals(WordListImportResult.NoWords, parse("empty.txt", " \n, ;".encodeToByteArray()))
        // This .pdf-named content and the .txt-named content on the next line both come back as
        // Unreadable, not as words.
        assertEquals(WordListImportResult.Unreadable, parse("list.pdf", byteArrayOf(0x25, 0x50, 0x44, 0x46, 0, 1)))
        assertEquals(WordListImportResult.Unreadable, parse("latin1.txt", byteArrayOf(0x48, 0xE4.toByte(), 0x75, 0x73)))
    }
}
