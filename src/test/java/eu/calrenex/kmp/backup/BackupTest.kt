/*
 * Exercises backups over the real database and backup data modules, with user.home on a temporary
 * directory so backups land in .arty/backups there. A small module adds the dispatcher and a clock
 * that moves one minute ahead on every read, so every backup gets its own timestamp. The tests
 * cover export and restore with a safety copy, and refusing unreadable or newer files before any
 * data changes. They also cover keeping only the newest ten backups in order, and when the
 * scheduler counts a backup as due.
 */
package eu.calrenex.kmp.backup

import eu.calrenex.kmp.backup.data.module as backupDataModule
import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.BackupScheduler
import eu.calrenex.kmp.backup.domain.BackupSettings
import eu.calrenex.kmp.backup.domain.RestoreOutcome
import eu.calrenex.kmp.backup.domain.usecases.CreateBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.ExportBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.ListBackupsUseCase
import eu.calrenex.kmp.backup.domain.usecases.ObserveBackupSettingsUseCase
import eu.calrenex.kmp.backup.domain.usecases.RestoreBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.SetBackupScheduleUseCase
import eu.calrenex.kmp.database.module as databaseModule
import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.database.room.vocabulary.VocabularyDao
import eu.calrenex.kmp.database.room.vocabulary.VocabularyWordDto
import java.io.File
import java.nio.file.Path
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

/** Backups as the backup modules join them: the database and ~/.arty/backups under a temp home. */
class BackupTest {
    @TempDir
    lateinit var home: Path

    /**
     * Read when the instance is built, before open overrides it, so close can restore it.
     */
    private val savedHome = System.getProperty("user.home")
    private lateinit var app: KoinApplication

    /** The app's clock, a minute on at every reading so each backup gets its own stamp. */
    private val clock = object : Clock {
        // now returns the current instant and then advances it, so two readings never match.
        // Reading at directly gives the next instant without advancing it.
        var at = Instant.parse("2026-08-12T09:30:00Z")
        override fun now(): Instant = at.also { at += 1.minutes }
    }

    @BeforeEach
    fun open() {
        System.setProperty("user.home", home.toString())
        // Each test builds its own KoinApplication instead of the global context, and close shuts
        // it down.
        app = koinApplication {
            modules(
                eu.calrenex.kmp.database.Di.databaseModule(),
                eu.calrenex.kmp.backup.data.Di.backupDataModule(),
                // What the app module and the document module add: the background dispatcher and the clock.
                module {
                    buildSingle(CoroutineDispatcher::class, null, { Dispatchers.Default })
                    buildSingle(Clock::class, null, { clock })
                },
            )
        }
    }

    @AfterEach
    fun close() {
        app.close()
        System.setProperty("user.home", savedHome)
    }

    /**
     * A getter, because home is injected only after construction, and an initialiser would touch
     * the lateinit too early.
     */
    private val backupsFolder get() = File(home.toFile(), ".arty/backups")

    @Test
    fun `export then import restores the data after a safety backup`() = runBlocking {
        val koin = app.koin
        val words = koin.get<VocabularyDao>()
        val settings = koin.get<AppSettingsDao>()
        words.upsert(VocabularyWordDto("Haus", "Haus", "house", "noun", 1L, article = "das"))
        settings.put(AppSettingDto("learner_name", "Mia"))
        // A tutor key is stored so the test can check that the export leaves it out.
        settings.put(AppSettingDto("tutor_openai_api_key", "sk-secret"))

        val kept = koin.get<CreateBackupUseCase>()()
        assertTrue(File(backupsFolder, kept.name).isFile)
        // The regex checks only the shape of the name: the prefix, the date, a six-digit time and
        // .json.
        assertTrue(kept.name.matches(Regex("arty-backup-\\d{4}-\\d{2}-\\d{2}-\\d{6}\\.json")))
        val exported = koin.get<ExportBackupUseCase>()(kept.name)!!
        val chosenFile = File(home.toFile(), "my-arty-backup.json").apply { writeBytes(exported) }
        // The exported bytes must not contain the stored key's value.
        assertFalse(exported.decodeToString().contains("sk-secret"))

        // The data changes after the export, so the restore has something to undo: an extra word
        // and a different learner name.
        words.upsert(VocabularyWordDto("Baum", "Baum", "tree", "noun", 2L, article = "der"))
        settings.put(AppSettingDto("learner_name", "Max"))
        assertEquals(RestoreOutcome.Restored, koin.get<RestoreBackupUseCase>().fromFile(chosenFile.readBytes()))

        // Only the exported word is left, so restoring replaces table contents rather than merging
        // into them.
        assertEquals(listOf("Haus"), words.observeAll().first().map { it.lemma })
        assertEquals(mapOf("learner_name" to "Mia"), settings.observeAll().first().filter { it.key == "learner_name" }.associate { it.key to it.value })
        // Restore first kept a backup of the state it was about to overwrite. single fails if
        // there is none or more than one.
        val safety = koin.get<ListBackupsUseCase>()().single { it.takenBeforeRestore }
        assertTrue(safety.name.endsWith("-before-restore.json"))
        // The safety copy contains the word added after the export, which shows it was taken
        // before the wipe.
        assertTrue(File(backupsFolder, safety.name).readText().contains("Baum"))
        assertEquals(RestoreOutcome.Restored, koin.get<RestoreBackupUseCase>().fromKept(safety.name))
        // Restoring the safety copy brings back both words, because both existed when it was
        // taken.
        assertEquals(setOf("Haus", "Baum"), words.observeAll().first().map { it.lemma }.toSet())
    }

    @Test
    fun `unreadable and newer backups are refused before anything is wiped`() = runBlocking {
        val koin = app.koin
        koin.get<AppSettingsDao>().put(AppSettingDto("learner_name", "Mia"))
        val restore = koin.get<RestoreBackupUseCase>()
        // Bytes that are not a backup document come back as Unreadable.
        assertEquals(RestoreOutcome.Unreadable, restore.fromFile("not a backup".encodeToByteArray()))
        // A schemaVersion newer than the app supports gives TooNew, carrying the appVersion
        // written in the file.
        assertEquals(
            RestoreOutcome.TooNew("9.0.0"),
            restore.fromFile("""{"schemaVersion":99,"appVersion":"9.0.0","createdAt":0}""".encodeToByteArray()),
        )
        assertEquals(RestoreOutcome.NotFound, restore.fromKept("arty-backup-missing.json"))
        // The setting is unchanged and no safety backup exists, so each refusal happened before
        // anything was written or wiped.
        assertEquals(listOf("Mia"), koin.get<AppSettingsDao>().observeAll().first().map { it.value })
        assertTrue(koin.get<ListBackupsUseCase>()().isEmpty())
    }

    @Test
    fun `the newest ten backups are kept, newest first`() = runBlocking {
        val create = app.koin.get<CreateBackupUseCase>()
        // The advancing clock gives twelve distinct names. The list must hold the last ten, newest
        // first, and the folder exactly ten files, so older files are deleted, not just hidden.
        val made = (1..12).map { create() }
        val kept = app.koin.get<ListBackupsUseCase>()()
        assertEquals(made.takeLast(10).reversed().map { it.name }, kept.map { it.name })
        assertEquals(10, backupsFolder.listFiles()!!.size)
    }

    @Test
    fun `the scheduler backs up when due, by frequency, and not when off`() = runBlocking {
        val koin = app.koin
        val settings = koin.get<ObserveBackupSettingsUseCase>()
        assertEquals(BackupSettings(), settings().first())
        // With no backup taken yet, the default settings count as due at the clock's current
        // instant.
        assertTrue(settings().first().isDue(clock.at))

        koin.get<BackupScheduler>().runIfDue()
        // runIfDue finishes its work later, so the test waits up to five seconds for lastBackupAt
        // to be stored.
        val last = withTimeout(5_000) { settings().first { it.lastBackupAt != null } }.lastBackupAt!!
        assertEquals(1, koin.get<ListBackupsUseCase>()().size)
        // A second call right after the backup is not due. The short delay gives any stray
        // background backup time to show up before the count is checked.
        koin.get<BackupScheduler>().runIfDue()
        delay(300)
        assertEquals(1, koin.get<ListBackupsUseCase>()().size)

        val schedule = koin.get<SetBackupScheduleUseCase>()
        // The default frequency is daily: 23 hours after the last backup is not due, and a full
        // day is.
        assertFalse(settings().first().isDue(last + 23.hours))
        assertTrue(settings().first().isDue(last + 1.days))
        // Weekly moves the limit to seven days, so six days is not due and seven is.
        schedule.setFrequency(BackupFrequency.WEEKLY)
        assertFalse(settings().first().isDue(last + 6.days))
        assertTrue(settings().first().isDue(last + 7.days))
        // With automatic off, even 30 days is not due, while the frequency and the last backup
        // time stay stored.
        schedule.setAutomatic(false)
        assertFalse(settings().first().isDue(last + 30.days))
        assertEquals(BackupSettings(automatic = false, frequency = BackupFrequency.WEEKLY, lastBackupAt = last), settings().first())
    }
}
