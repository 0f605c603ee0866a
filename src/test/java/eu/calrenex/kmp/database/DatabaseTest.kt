/*
 * Checks the Room database that the real database Koin module builds, with user.home moved to a
 * temporary directory so the file is created at .arty/arty_room.db there. Each test opens a fresh
 * KoinApplication. close shuts the AppDatabase, then the application, then restores user.home. The
 * tests go through the DAOs one area at a time: vocabulary and settings, speaking sessions and
 * their messages, import jobs with their words and foreign key, and listening folders. They also
 * cover the backup DAO's insert and read of every table, and the migration of a version 15 file.
 */
package eu.calrenex.kmp.database

import eu.calrenex.kmp.database.room.AppDatabase
import eu.calrenex.kmp.database.room.backup.BackupDao
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import androidx.sqlite.execSQL
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDto
import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.database.room.documents.ReadDocumentDto
import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDto
import eu.calrenex.kmp.database.room.imports.ImportJobDao
import eu.calrenex.kmp.database.room.imports.ImportJobDto
import eu.calrenex.kmp.database.room.imports.ImportJobWordDao
import eu.calrenex.kmp.database.room.imports.ImportJobWordDto
import eu.calrenex.kmp.database.room.listening.ListeningDao
import eu.calrenex.kmp.database.room.listening.ListeningFolderDto
import eu.calrenex.kmp.database.room.listening.SavedVideoDto
import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.database.room.speaking.SpeakingDao
import eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto
import eu.calrenex.kmp.database.room.speaking.SpeakingSessionDto
import eu.calrenex.kmp.database.room.timekeeper.ActivitySessionDto
import eu.calrenex.kmp.database.room.vocabulary.VocabularyDao
import eu.calrenex.kmp.database.room.vocabulary.VocabularyWordDto
import eu.calrenex.kmp.database.room.writing.WritingSubmissionDto
import java.io.File
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/** The database as the app builds it (Koin module, ~/.arty/arty_room.db), with home on a temp dir. */
class DatabaseTest {
    @TempDir
    lateinit var home: Path

    private val savedHome = System.getProperty("user.home")
    private lateinit var app: KoinApplication
    private val koin: Koin get() = app.koin

    @BeforeEach
    fun open() {
        System.setProperty("user.home", home.toString())
        app = koinApplication { modules(Di.module()) }
    }

    @AfterEach
    fun close() {
        // The database is closed by hand before the Koin application, so the test does not rely on
        // app.close to shut it.
        koin.get<AppDatabase>().close()
        app.close()
        System.setProperty("user.home", savedHome)
    }

    @Test
    fun `saved words and settings round trip in the file under home`() = runBlocking {
        val words = koin.get<VocabularyDao>()
        // The two gehen upserts leave one row holding the later form, so upsert replaces by lemma.
        words.upsert(VocabularyWordDto("Haus", "Häuser", "house", "noun", 1L, article = "das"))
        words.upsert(VocabularyWordDto("gehen", "geht", "to go", "verb", 2L))
        words.upsert(VocabularyWordDto("gehen", "ging", "to go", "verb", 3L, context = "Er ging."))
        // The list comes back with Haus before gehen.
        assertEquals(listOf("Häuser", "ging"), words.observeAll().first().map { it.word })
        assertTrue(words.observeIsSaved("Haus").first())
        // Both lemmas are passed in, but only the gehen row, the one saved with a context,
        // survives the delete.
        words.deleteUntouchedByLemma(listOf("Haus", "gehen"))
        assertEquals(listOf("gehen"), words.observeAll().first().map { it.lemma })

        val settings = koin.get<AppSettingsDao>()
        settings.put(AppSettingDto("level", "A2"))
        // A second put on the same key replaces the value, leaving a single row.
        settings.put(AppSettingDto("level", "B1"))
        assertEquals(listOf(AppSettingDto("level", "B1")), settings.observeAll().first())
        // The file sits under the overridden home, not under the real one.
        assertTrue(File(home.toFile(), ".arty/arty_room.db").isFile)
    }

    @Test
    fun `speaking messages come back in order and go with their session`() = runBlocking {
        val dao = koin.get<SpeakingDao>()
        dao.insertSession(SpeakingSessionDto("s1", "cafe", startedAt = 100L, topicTitle = "Im Café"))
        // orderIndex 0 and 1 set the order in which getMessages returns the texts.
        dao.insertMessage(SpeakingMessageDto(sessionId = "s1", role = "USER", text = "Hallo", orderIndex = 0))
        dao.insertMessage(SpeakingMessageDto(sessionId = "s1", role = "ASSISTANT", text = "Guten Tag", orderIndex = 1))
        dao.saveFeedback("s1", "{}")
        assertEquals(listOf("Hallo", "Guten Tag"), dao.getMessages("s1").map { it.text })
        assertEquals("{}", dao.getSession("s1")?.feedbackJson)
        // The range 0 to 200 includes the session started at 100, and the result counts both of
        // its messages.
        assertEquals(2, dao.observeDialogsBetween(0L, 200L).first().single().messageCount)

        // Deleting the session removes its messages as well, so countMessages drops to zero.
        dao.deleteSession("s1")
        assertNull(dao.getSession("s1"))
        assertEquals(0, dao.countMessages("s1"))
    }

    @Test
    fun `import job keeps its words, takes status updates and deletes them with it`() = runBlocking {
        val jobs = koin.get<ImportJobDao>()
        val words = koin.get<ImportJobWordDao>()
        // createJob writes the job row and its two word rows together.
        jobs.createJob(
            ImportJobDto("j1", "list.txt", "RUNNING", createdAt = 1L, updatedAt = 1L),
            listOf("Haus", "Baum").mapIndexed { i, w -> ImportJobWordDto(jobId = "j1", position = i, word = w, status = "PENDING") },
        )
        // One of the two words is marked IMPORTED, which leaves one PENDING.
        val first = words.pendingWords("j1", "PENDING", 10).first()
        words.updateWordStatus(first.id, "IMPORTED")
        assertEquals(1, words.pendingCount("j1", "PENDING"))
        // total is 2 although only one word is finished, so it counts every word of the job.
        assertEquals(2, words.progressOf("j1", "IMPORTED", "FAILED", "SKIPPED")?.total)

        // updateStatus sets the status, updatedAt and the error text, and keeps the name and
        // createdAt.
        jobs.updateStatus("j1", "FAILED", 5L, "network down")
        assertEquals(ImportJobDto("j1", "list.txt", "FAILED", 1L, 5L, "network down"), jobs.jobById("j1"))
        // The job is no longer among RUNNING jobs, but observeJobs still lists it whatever its
        // status.
        assertEquals(emptyList<ImportJobDto>(), jobs.jobsWithStatus(listOf("RUNNING")))
        assertEquals(listOf("j1"), jobs.observeJobs().first().map { it.id })

        // The words go with the job, so pendingCount is zero and progressOf gives null for a job
        // that no longer exists.
        jobs.deleteJob("j1")
        assertEquals(0, words.pendingCount("j1", "PENDING"))
        assertNull(words.progressOf("j1", "IMPORTED", "FAILED", "SKIPPED"))
    }

    @Test
    fun `a word of an unknown job is refused by the foreign key`() {
        val jobs = koin.get<ImportJobDao>()
        // The word refers to a job id that does not exist, so the foreign key fails inside
        // createJob.
        assertThrows<Exception> {
            runBlocking { jobs.createJob(ImportJobDto("j1", "a", "RUNNING", 1L, 1L), listOf(ImportJobWordDto(jobId = "nope", position = 0, word = "x", status = "PENDING"))) }
        }
        // The job row went back with the failed transaction.
        assertNull(runBlocking { jobs.jobById("j1") })
    }

    @Test
    fun `videos move into a folder and out again`() = runBlocking {
        val dao = koin.get<ListeningDao>()
        dao.upsert(SavedVideoDto("v1", "https://v/1", "Nachrichten", "DW", 300L, "https://t/1", 10L))
        dao.upsertFolder(ListeningFolderDto("f1", "News", 5L))
        dao.setFolder(videoId = "v1", folderId = "f1")
        assertEquals("f1", dao.videoById("v1")?.folderId)
        assertEquals(listOf("News"), dao.observeFolders().first().map { it.name })
        // A null folderId moves the video out of the folder, and the library still lists it with
        // no folder.
        dao.setFolder(videoId = "v1", folderId = null)
        assertNull(dao.observeLibrary().first().single().folderId)
        dao.deleteFolder("f1")
        assertNull(dao.folderById("f1"))
    }

    @Test
    fun `backup reads back every table its inserts wrote`() = runBlocking {
        // Parent rows go in before the rows that refer to them: sessions before messages,
        // documents before bookmarks, jobs before job words, folders before videos.
        val dao = koin.get<BackupDao>()
        val word = VocabularyWordDto("Haus", "Haus", "house", "noun", 1L)
        val session = SpeakingSessionDto("s1", "cafe", 2L)
        // The message carries an explicit id, 7, so the read-back can compare whole objects, id
        // included.
        val message = SpeakingMessageDto(7L, "s1", "USER", "Hallo", 0)
        val document = ReadDocumentDto("d1", "Buch", "meta", "Text", "[]", 3, openedAt = 4L)
        val bookmark = DocumentBookmarkDto("b1", "d1", 2, null, "Text", 5L)
        val setting = AppSettingDto("level", "B1")
        val job = ImportJobDto("j1", "list.txt", "DONE", 6L, 7L)
        val jobWord = ImportJobWordDto(3L, "j1", 0, "Haus", "IMPORTED")
        val submission = WritingSubmissionDto("w1", "t", "Titel", "Text", 8L)
        val folder = ListeningFolderDto("f1", "News", 9L)
        val video = SavedVideoDto("v1", "u", "T", "C", 60L, "th", 10L, "f1")
        val activity = ActivitySessionDto("a1", "READING", 11L, 1000L, "2026-01-01")
        val attempt = GrammarAttemptDto("g1", "dativ", "Dativ", "A2", 12L, 3, 4, "[]")
        dao.insertSavedWords(listOf(word))
        dao.insertSpeakingSessions(listOf(session))
        dao.insertSpeakingMessages(listOf(message))
        dao.insertReadDocuments(listOf(document))
        dao.insertDocumentBookmarks(listOf(bookmark))
        dao.insertAppSettings(listOf(setting))
        dao.insertImportJobs(listOf(job))
        dao.insertImportJobWords(listOf(jobWord))
        dao.insertWritingSubmissions(listOf(submission))
        dao.insertListeningFolders(listOf(folder))
        dao.insertListeningVideos(listOf(video))
        dao.insertActivitySessions(listOf(activity))
        dao.insertGrammarAttempts(listOf(attempt))

        assertEquals(listOf(word), dao.savedWords())
        assertEquals(listOf(session), dao.speakingSessions())
        assertEquals(listOf(message), dao.speakingMessages())
        assertEquals(listOf(document), dao.readDocuments())
        assertEquals(listOf(bookmark), dao.documentBookmarks())
        assertEquals(listOf(setting), dao.appSettings())
        assertEquals(listOf(job), dao.importJobs())
        assertEquals(listOf(jobWord), dao.importJobWords())
        assertEquals(listOf(submission), dao.writingSubmissions())
        assertEquals(listOf(folder), dao.listeningFolders())
        assertEquals(listOf(video), dao.listeningVideos())
        assertEquals(listOf(activity), dao.activitySessions())
        assertEquals(listOf(attempt), dao.grammarAttempts())
        // Thirteen tables, one for each insert above.
        assertEquals(13, dao.tableNames().size)

        // Messages are deleted before their sessions, children first.
        dao.deleteSpeakingMessages()
        dao.deleteSpeakingSessions()
        dao.deleteWritingSubmissions()
        assertEquals(emptyList<SpeakingSessionDto>(), dao.speakingSessions())
        assertEquals(emptyList<WritingSubmissionDto>(), dao.writingSubmissions())
    }

    @Test
    fun `a version 15 file is migrated to 16 and keeps its rows`() = runBlocking {
        // A document is written at the current version, then the database is closed so a raw
        // driver can edit the file.
        koin.get<ReadDocumentDao>().upsert(ReadDocumentDto("d1", "Buch", "meta", "Text", "[]", 1, openedAt = 1L))
        koin.get<AppDatabase>().close()
        // Take the file back to version 15: no scanFile column yet.
        BundledSQLiteDriver().open(File(home.toFile(), ".arty/arty_room.db").path).apply {
            // Dropping scanFile and setting user_version to 15 makes Room treat the file as a
            // version 15 database on the next open.
            execSQL("ALTER TABLE read_documents DROP COLUMN scanFile")
            execSQL("PRAGMA user_version = 15")
            close()
        }
        app.close()
        // A fresh Koin application opens the file again, which runs the migration. The old row
        // survives, and its scanFile reads as empty.
        app = koinApplication { modules(Di.module()) }
        assertEquals("", koin.get<ReadDocumentDao>().byId("d1")?.scanFile)
    }
}
