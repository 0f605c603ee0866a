/*
 * Declares the Room database: its entity list fixes the set of tables, its version is
 * CURRENT_SCHEMA_VERSION, and its autoMigrations list names each step Room may apply
 * automatically. AppDatabase_Impl implements every abstract DAO getter here and supplies the
 * schema SQL, validation and migration list that must match these declarations. Only the 14 to 15
 * step carries a spec, DropImportFormatAndHint.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.AutoMigration
import androidx.room3.ConstructedBy
import androidx.room3.Database
import androidx.room3.RoomDatabase
import eu.calrenex.kmp.database.room.backup.BackupDao
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDao
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDto
import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.database.room.documents.ReadDocumentDto
import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDao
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
import eu.calrenex.kmp.database.room.timekeeper.TimeKeeperDao
import eu.calrenex.kmp.database.room.vocabulary.VocabularyDao
import eu.calrenex.kmp.database.room.vocabulary.VocabularyWordDto
import eu.calrenex.kmp.database.room.writing.WritingDao
import eu.calrenex.kmp.database.room.writing.WritingSubmissionDto

/**
 * The app's Room database: the 13 tables and a DAO per feature. Room finds [AppDatabase_Impl] by
 * name; versions without an auto-migration (1->2, 2->3, 6->7) fall back to a destructive reset.
 */
@Database(
    entities = [
        VocabularyWordDto::class,
        SpeakingSessionDto::class,
        SpeakingMessageDto::class,
        ReadDocumentDto::class,
        AppSettingDto::class,
        ImportJobDto::class,
        ImportJobWordDto::class,
        WritingSubmissionDto::class,
        SavedVideoDto::class,
        ListeningFolderDto::class,
        DocumentBookmarkDto::class,
        ActivitySessionDto::class,
        GrammarAttemptDto::class,
    ],
    version = CURRENT_SCHEMA_VERSION,
    autoMigrations = [
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 8, to = 9),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 15, spec = DropImportFormatAndHint::class),
        AutoMigration(from = 15, to = 16),
    ],
)
/**
 * Room uses the object named here to create the database instance, rather than locating the class
 * by reflection.
 */
@ConstructedBy(AppDatabaseConstructor::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each getter is implemented in AppDatabase_Impl as one lazily created DAO per database
     * instance.
     */
    abstract fun vocabularyDao(): VocabularyDao

    abstract fun speakingDao(): SpeakingDao

    abstract fun readDocumentDao(): ReadDocumentDao

    abstract fun documentBookmarkDao(): DocumentBookmarkDao

    abstract fun appSettingsDao(): AppSettingsDao

    abstract fun importJobDao(): ImportJobDao

    abstract fun importJobWordDao(): ImportJobWordDao

    /**
     * writingDao and timeKeeperDao are internal, so only code in this module can reach those DAOs.
     */
    internal abstract fun writingDao(): WritingDao

    abstract fun listeningDao(): ListeningDao

    internal abstract fun timeKeeperDao(): TimeKeeperDao

    abstract fun grammarAttemptDao(): GrammarAttemptDao

    /**
     * The backup functions readAll and replaceAllWith are extensions on the DAO returned here.
     */
    abstract fun backupDao(): BackupDao

    companion object
}
