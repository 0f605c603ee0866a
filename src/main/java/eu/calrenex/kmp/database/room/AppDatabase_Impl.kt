/*
 * Implements AppDatabase for Room: it gives the open delegate that creates, drops and validates
 * the tables, the invalidation tracker, the converter and migration lists, and one lazy DAO per
 * feature. On open, Room uses the delegate to create a new schema or apply migrations, and then
 * checks the result with onValidateSchema. onOpen then switches on foreign keys and starts the
 * tracker. The table DDL in createAllTables, the expectations in onValidateSchema, the identity
 * hash and TABLE_NAMES describe the same schema and must change together.
 */
package eu.calrenex.kmp.database.room

import androidx.room3.InvalidationTracker
import androidx.room3.RoomOpenDelegate
import androidx.room3.migration.AutoMigrationSpec
import androidx.room3.migration.Migration
import androidx.room3.util.TableInfo
import androidx.room3.util.TableInfo.Companion.read
import androidx.room3.util.dropFtsSyncTriggers
import androidx.room3.util.performClear
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import eu.calrenex.kmp.database.room.backup.BackupDao
import eu.calrenex.kmp.database.room.backup.BackupDao_Impl
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDao
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDao_Impl
import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.database.room.documents.ReadDocumentDao_Impl
import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDao
import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDao_Impl
import eu.calrenex.kmp.database.room.imports.ImportJobDao
import eu.calrenex.kmp.database.room.imports.ImportJobDao_Impl
import eu.calrenex.kmp.database.room.imports.ImportJobWordDao
import eu.calrenex.kmp.database.room.imports.ImportJobWordDao_Impl
import eu.calrenex.kmp.database.room.listening.ListeningDao
import eu.calrenex.kmp.database.room.listening.ListeningDao_Impl
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.database.room.settings.AppSettingsDao_Impl
import eu.calrenex.kmp.database.room.speaking.SpeakingDao
import eu.calrenex.kmp.database.room.speaking.SpeakingDao_Impl
import eu.calrenex.kmp.database.room.timekeeper.TimeKeeperDao
import eu.calrenex.kmp.database.room.timekeeper.TimeKeeperDao_Impl
import eu.calrenex.kmp.database.room.vocabulary.VocabularyDao
import eu.calrenex.kmp.database.room.vocabulary.VocabularyDao_Impl
import eu.calrenex.kmp.database.room.writing.WritingDao
import eu.calrenex.kmp.database.room.writing.WritingDao_Impl
import kotlin.reflect.KClass

/**
 * The class Room's compiler would generate for [AppDatabase]; Room.databaseBuilder finds it by
 * name. Each DAO is made once, on first use.
 */
public class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's lazy defaults to synchronized initialisation, so concurrent first calls still share
     * one DAO instance bound to this database.
     */
    private val _vocabularyDao: Lazy<VocabularyDao> = lazy { VocabularyDao_Impl(this) }

    private val _speakingDao: Lazy<SpeakingDao> = lazy { SpeakingDao_Impl(this) }

    private val _readDocumentDao: Lazy<ReadDocumentDao> = lazy { ReadDocumentDao_Impl(this) }

    private val _documentBookmarkDao: Lazy<DocumentBookmarkDao> = lazy { DocumentBookmarkDao_Impl(this) }

    private val _appSettingsDao: Lazy<AppSettingsDao> = lazy { AppSettingsDao_Impl(this) }

    private val _importJobDao: Lazy<ImportJobDao> = lazy { ImportJobDao_Impl(this) }

    private val _importJobWordDao: Lazy<ImportJobWordDao> = lazy { ImportJobWordDao_Impl(this) }

    /**
     * Backs the internal writingDao getter; it is created only when that getter is first called.
     */
    private val _writingDao: Lazy<WritingDao> = lazy { WritingDao_Impl(this) }

    private val _listeningDao: Lazy<ListeningDao> = lazy { ListeningDao_Impl(this) }

    /**
     * Backs the internal timeKeeperDao getter, created on first call like the others.
     */
    private val _timeKeeperDao: Lazy<TimeKeeperDao> = lazy { TimeKeeperDao_Impl(this) }

    private val _grammarAttemptDao: Lazy<GrammarAttemptDao> = lazy { GrammarAttemptDao_Impl(this) }

    /**
     * The DAO that the backup readAll and replaceAllWith functions run against.
     */
    private val _backupDao: Lazy<BackupDao> = lazy { BackupDao_Impl(this) }

    /**
     * The delegate holds this database so that onOpen can start the invalidation tracker on the
     * opened connection.
     */
    protected override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseOpenDelegate(this)

    /**
     * The schema has no FTS shadow tables and no views, so both maps stay empty and the tracker
     * watches only the tables in TABLE_NAMES.
     */
    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The spread passes the 13 names as varargs; a table left out of TABLE_NAMES would not be
        // observed for changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLE_NAMES)
    }

    /**
     * Empties every table named in TABLE_NAMES and keeps the schema.
     */
    public override suspend fun clearAllTables() {
        performClear(this, true, *TABLE_NAMES)
    }

    /**
     * Tells Room which column converter classes each DAO needs, keyed by the DAO interface. Each
     * list comes from the matching implementation's own getRequiredColumnConverters.
     */
    protected override fun getRequiredColumnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(VocabularyDao::class, VocabularyDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(SpeakingDao::class, SpeakingDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(ReadDocumentDao::class, ReadDocumentDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(DocumentBookmarkDao::class, DocumentBookmarkDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(AppSettingsDao::class, AppSettingsDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(ImportJobDao::class, ImportJobDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(ImportJobWordDao::class, ImportJobWordDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(WritingDao::class, WritingDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(ListeningDao::class, ListeningDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(TimeKeeperDao::class, TimeKeeperDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(GrammarAttemptDao::class, GrammarAttemptDao_Impl.getRequiredColumnConverters())
        _typeConvertersMap.put(BackupDao::class, BackupDao_Impl.getRequiredColumnConverters())
        return _typeConvertersMap
    }

    /**
     * The same mapping for DAO return-type converters; every DAO of the database appears once.
     */
    protected override fun getRequiredDaoReturnTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(VocabularyDao::class, VocabularyDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(SpeakingDao::class, SpeakingDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(ReadDocumentDao::class, ReadDocumentDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(DocumentBookmarkDao::class, DocumentBookmarkDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(AppSettingsDao::class, AppSettingsDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(ImportJobDao::class, ImportJobDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(ImportJobWordDao::class, ImportJobWordDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(WritingDao::class, WritingDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(ListeningDao::class, ListeningDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(TimeKeeperDao::class, TimeKeeperDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(GrammarAttemptDao::class, GrammarAttemptDao_Impl.getRequiredDaoReturnTypeConverters())
        _typeConvertersMap.put(BackupDao::class, BackupDao_Impl.getRequiredDaoReturnTypeConverters())
        return _typeConvertersMap
    }

    /** The one spec (14->15) has no constructor arguments, so its migration makes it itself. */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        _autoMigrations.add(AppDatabase_AutoMigration_3_4_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_4_5_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_5_6_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_7_8_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_8_9_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_9_10_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_10_11_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_11_12_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_12_13_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_13_14_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_14_15_Impl())
        _autoMigrations.add(AppDatabase_AutoMigration_15_16_Impl())
        return _autoMigrations
    }

    /**
     * Each getter returns the lazy value: the first call constructs the DAO, and later calls reuse
     * it.
     */
    public override fun vocabularyDao(): VocabularyDao = _vocabularyDao.value

    public override fun speakingDao(): SpeakingDao = _speakingDao.value

    public override fun readDocumentDao(): ReadDocumentDao = _readDocumentDao.value

    public override fun documentBookmarkDao(): DocumentBookmarkDao = _documentBookmarkDao.value

    public override fun appSettingsDao(): AppSettingsDao = _appSettingsDao.value

    public override fun importJobDao(): ImportJobDao = _importJobDao.value

    public override fun importJobWordDao(): ImportJobWordDao = _importJobWordDao.value

    /**
     * The override keeps the internal visibility of the abstract getter.
     */
    internal override fun writingDao(): WritingDao = _writingDao.value

    public override fun listeningDao(): ListeningDao = _listeningDao.value

    internal override fun timeKeeperDao(): TimeKeeperDao = _timeKeeperDao.value

    public override fun grammarAttemptDao(): GrammarAttemptDao = _grammarAttemptDao.value

    public override fun backupDao(): BackupDao = _backupDao.value

    /**
     * Creates, drops and validates the tables of the [AppDatabase] schema.
     */
    internal class AppDatabaseOpenDelegate(
        private val database: AppDatabase_Impl,
    ) : RoomOpenDelegate(SCHEMA_VERSION, SCHEMA_IDENTITY_HASH, LEGACY_IDENTITY_HASH) {

        /**
         * Runs on a new database file. IF NOT EXISTS lets the statements run on a file that
         * already has some tables. The column types, NOT NULL flags and DEFAULT clauses written
         * here must equal what onValidateSchema expects.
         */
        override suspend fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_words` (`lemma` TEXT NOT NULL, `word` TEXT NOT NULL, `translation` TEXT NOT NULL, `partOfSpeech` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `context` TEXT NOT NULL, `forms` TEXT NOT NULL DEFAULT '', `article` TEXT NOT NULL DEFAULT '', `preposition` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`lemma`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `speaking_sessions` (`id` TEXT NOT NULL, `topicId` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `topicTitle` TEXT NOT NULL DEFAULT '', `level` TEXT NOT NULL DEFAULT '', `feedbackJson` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))")
            // id uses AUTOINCREMENT. sessionId references speaking_sessions with ON DELETE
            // CASCADE, so deleting a session removes its messages, but only on a connection where
            // onOpen has enabled foreign keys.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `speaking_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `role` TEXT NOT NULL, `text` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, FOREIGN KEY(`sessionId`) REFERENCES `speaking_sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Indexes the foreign-key column so that lookups by session and cascading deletes do
            // not scan the whole table.
            connection.execSQL("CREATE INDEX IF NOT EXISTS `index_speaking_messages_sessionId` ON `speaking_messages` (`sessionId`)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `read_documents` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `meta` TEXT NOT NULL, `text` TEXT NOT NULL, `outlineJson` TEXT NOT NULL, `pageCount` INTEGER NOT NULL, `pageOffsets` TEXT NOT NULL DEFAULT '', `lastBlockIndex` INTEGER NOT NULL DEFAULT 0, `scanFile` TEXT NOT NULL DEFAULT '', `openedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `app_settings` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `import_jobs` (`id` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `failureMessage` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // Same pattern as speaking_messages: deleting an import job cascades to its words when
            // foreign keys are on.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `import_job_words` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jobId` TEXT NOT NULL, `position` INTEGER NOT NULL, `word` TEXT NOT NULL, `status` TEXT NOT NULL, `note` TEXT NOT NULL, FOREIGN KEY(`jobId`) REFERENCES `import_jobs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            connection.execSQL("CREATE INDEX IF NOT EXISTS `index_import_job_words_jobId` ON `import_job_words` (`jobId`)")
            // A composite index on jobId then status, alongside the single-column jobId index.
            connection.execSQL("CREATE INDEX IF NOT EXISTS `index_import_job_words_jobId_status` ON `import_job_words` (`jobId`, `status`)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `writing_submissions` (`id` TEXT NOT NULL, `topicId` TEXT NOT NULL, `topicTitle` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `reviewJson` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // folderId is the only nullable column here, and the table declares no foreign key to
            // listening_folders.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `listening_videos` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `channel` TEXT NOT NULL, `durationSeconds` INTEGER NOT NULL, `thumbnailUrl` TEXT NOT NULL, `savedAt` INTEGER NOT NULL, `folderId` TEXT, PRIMARY KEY(`id`))")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `listening_folders` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // pageNumber may be null, and documentId is indexed but has no foreign key to
            // read_documents.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `document_bookmarks` (`id` TEXT NOT NULL, `documentId` TEXT NOT NULL, `blockIndex` INTEGER NOT NULL, `pageNumber` INTEGER, `excerpt` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            connection.execSQL("CREATE INDEX IF NOT EXISTS `index_document_bookmarks_documentId` ON `document_bookmarks` (`documentId`)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `activity_sessions` (`id` TEXT NOT NULL, `activity` TEXT NOT NULL, `startedAt` INTEGER NOT NULL, `durationMillis` INTEGER NOT NULL, `day` TEXT NOT NULL, PRIMARY KEY(`id`))")
            connection.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_sessions_day` ON `activity_sessions` (`day`)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS `grammar_attempts` (`id` TEXT NOT NULL, `topicId` TEXT NOT NULL, `topicTitle` TEXT NOT NULL, `level` TEXT NOT NULL, `completedAt` INTEGER NOT NULL, `correct` INTEGER NOT NULL, `total` INTEGER NOT NULL, `answersJson` TEXT NOT NULL, PRIMARY KEY(`id`))")
            // room_master_table stores the schema's identity hash, which Room reads on later opens
            // to tell whether the file matches this schema.
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // The stored hash is the same value as SCHEMA_IDENTITY_HASH, and the two must stay
            // equal.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b800926a27838995aa93c474ed72e18e')")
        }

        /**
         * Drops the 13 entity tables that createAllTables makes; room_master_table is not dropped
         * here.
         */
        override suspend fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `saved_words`")
            connection.execSQL("DROP TABLE IF EXISTS `speaking_sessions`")
            connection.execSQL("DROP TABLE IF EXISTS `speaking_messages`")
            connection.execSQL("DROP TABLE IF EXISTS `read_documents`")
            connection.execSQL("DROP TABLE IF EXISTS `app_settings`")
            connection.execSQL("DROP TABLE IF EXISTS `import_jobs`")
            connection.execSQL("DROP TABLE IF EXISTS `import_job_words`")
            connection.execSQL("DROP TABLE IF EXISTS `writing_submissions`")
            connection.execSQL("DROP TABLE IF EXISTS `listening_videos`")
            connection.execSQL("DROP TABLE IF EXISTS `listening_folders`")
            connection.execSQL("DROP TABLE IF EXISTS `document_bookmarks`")
            connection.execSQL("DROP TABLE IF EXISTS `activity_sessions`")
            connection.execSQL("DROP TABLE IF EXISTS `grammar_attempts`")
        }

        /**
         * Nothing is seeded when a new database is created.
         */
        override suspend fun onCreate(connection: SQLiteConnection) {}

        override suspend fun onOpen(connection: SQLiteConnection) {
            connection.execSQL("PRAGMA foreign_keys = ON")
            // Starts change tracking on this connection, so observers of the tables in TABLE_NAMES
            // are notified.
            database.internalInitInvalidationTracker(connection)
        }

        /**
         * Before migrations run, Room's FTS sync triggers are dropped; this schema declares no FTS
         * tables.
         */
        override suspend fun onPreMigrate(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

        /**
         * Nothing extra happens after a migration.
         */
        override suspend fun onPostMigrate(connection: SQLiteConnection) {}

        /**
         * Builds the expected TableInfo for each table in turn and compares it with what read
         * finds on the connection. The first mismatch returns false with the table, its entity
         * class and both descriptions, and Room then fails the open with that message. Column
         * arguments are name, type, notNull, primary-key position and default value, so lemma at
         * position 1 is the primary key and 0 marks a non-key column.
         */
        override suspend fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            val _columnsSavedWords: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsSavedWords.put("lemma", TableInfo.Column("lemma", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSavedWords.put("word", TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSavedWords.put("translation", TableInfo.Column("translation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSavedWords.put("partOfSpeech", TableInfo.Column("partOfSpeech", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSavedWords.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSavedWords.put("context", TableInfo.Column("context", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            // Defaults are compared as SQL text, so the default '' is given with its quotes,
            // matching DEFAULT '' in createAllTables.
            _columnsSavedWords.put("forms", TableInfo.Column("forms", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
            _columnsSavedWords.put("article", TableInfo.Column("article", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
            _columnsSavedWords.put("preposition", TableInfo.Column("preposition", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysSavedWords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesSavedWords: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoSavedWords: TableInfo = TableInfo("saved_words", _columnsSavedWords, _foreignKeysSavedWords, _indicesSavedWords)
            val _existingSavedWords: TableInfo = read(connection, "saved_words")
            if (!_infoSavedWords.equals(_existingSavedWords)) {
                return ValidationResult(false, "saved_words(eu.calrenex.kmp.database.room.vocabulary.VocabularyWordDto).\n Expected:\n" + _infoSavedWords + "\n Found:\n" + _existingSavedWords)
            }
            // speaking_sessions: three columns keep the empty-string default that createAllTables
            // declares.
            val _columnsSpeakingSessions: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsSpeakingSessions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingSessions.put("topicId", TableInfo.Column("topicId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingSessions.put("startedAt", TableInfo.Column("startedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingSessions.put("topicTitle", TableInfo.Column("topicTitle", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingSessions.put("level", TableInfo.Column("level", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingSessions.put("feedbackJson", TableInfo.Column("feedbackJson", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysSpeakingSessions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesSpeakingSessions: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoSpeakingSessions: TableInfo = TableInfo("speaking_sessions", _columnsSpeakingSessions, _foreignKeysSpeakingSessions, _indicesSpeakingSessions)
            val _existingSpeakingSessions: TableInfo = read(connection, "speaking_sessions")
            if (!_infoSpeakingSessions.equals(_existingSpeakingSessions)) {
                return ValidationResult(false, "speaking_sessions(eu.calrenex.kmp.database.room.speaking.SpeakingSessionDto).\n Expected:\n" + _infoSpeakingSessions + "\n Found:\n" + _existingSpeakingSessions)
            }
            // speaking_messages is the first table checked for a foreign key and an index.
            val _columnsSpeakingMessages: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsSpeakingMessages.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingMessages.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingMessages.put("role", TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingMessages.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsSpeakingMessages.put("orderIndex", TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysSpeakingMessages: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            // Arguments are the referenced table, the on-delete action, the on-update action, the
            // local columns and the referenced columns, matching ON DELETE CASCADE and ON UPDATE
            // NO ACTION in the DDL.
            _foreignKeysSpeakingMessages.add(TableInfo.ForeignKey("speaking_sessions", "CASCADE", "NO ACTION",listOf("sessionId"), listOf("id")))
            val _indicesSpeakingMessages: MutableSet<TableInfo.Index> = mutableSetOf()
            // A non-unique index in ascending order on sessionId, named exactly as in the CREATE
            // INDEX statement.
            _indicesSpeakingMessages.add(TableInfo.Index("index_speaking_messages_sessionId", false, listOf("sessionId"), listOf("ASC")))
            val _infoSpeakingMessages: TableInfo = TableInfo("speaking_messages", _columnsSpeakingMessages, _foreignKeysSpeakingMessages, _indicesSpeakingMessages)
            val _existingSpeakingMessages: TableInfo = read(connection, "speaking_messages")
            if (!_infoSpeakingMessages.equals(_existingSpeakingMessages)) {
                return ValidationResult(false, "speaking_messages(eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto).\n Expected:\n" + _infoSpeakingMessages + "\n Found:\n" + _existingSpeakingMessages)
            }
            // read_documents: lastBlockIndex expects the default 0 as text, while pageOffsets and
            // scanFile expect empty strings.
            val _columnsReadDocuments: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsReadDocuments.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("meta", TableInfo.Column("meta", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("outlineJson", TableInfo.Column("outlineJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("pageCount", TableInfo.Column("pageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("pageOffsets", TableInfo.Column("pageOffsets", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("lastBlockIndex", TableInfo.Column("lastBlockIndex", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("scanFile", TableInfo.Column("scanFile", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY))
            _columnsReadDocuments.put("openedAt", TableInfo.Column("openedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysReadDocuments: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesReadDocuments: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoReadDocuments: TableInfo = TableInfo("read_documents", _columnsReadDocuments, _foreignKeysReadDocuments, _indicesReadDocuments)
            val _existingReadDocuments: TableInfo = read(connection, "read_documents")
            if (!_infoReadDocuments.equals(_existingReadDocuments)) {
                return ValidationResult(false, "read_documents(eu.calrenex.kmp.database.room.documents.ReadDocumentDto).\n Expected:\n" + _infoReadDocuments + "\n Found:\n" + _existingReadDocuments)
            }
            // app_settings is a plain key to value table keyed by key.
            val _columnsAppSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsAppSettings.put("key", TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsAppSettings.put("value", TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysAppSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesAppSettings: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoAppSettings: TableInfo = TableInfo("app_settings", _columnsAppSettings, _foreignKeysAppSettings, _indicesAppSettings)
            val _existingAppSettings: TableInfo = read(connection, "app_settings")
            if (!_infoAppSettings.equals(_existingAppSettings)) {
                return ValidationResult(false, "app_settings(eu.calrenex.kmp.database.room.settings.AppSettingDto).\n Expected:\n" + _infoAppSettings + "\n Found:\n" + _existingAppSettings)
            }
            // import_jobs has no default values; every column is required.
            val _columnsImportJobs: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsImportJobs.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobs.put("sourceName", TableInfo.Column("sourceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobs.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobs.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobs.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobs.put("failureMessage", TableInfo.Column("failureMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysImportJobs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesImportJobs: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoImportJobs: TableInfo = TableInfo("import_jobs", _columnsImportJobs, _foreignKeysImportJobs, _indicesImportJobs)
            val _existingImportJobs: TableInfo = read(connection, "import_jobs")
            if (!_infoImportJobs.equals(_existingImportJobs)) {
                return ValidationResult(false, "import_jobs(eu.calrenex.kmp.database.room.imports.ImportJobDto).\n Expected:\n" + _infoImportJobs + "\n Found:\n" + _existingImportJobs)
            }
            // import_job_words expects one foreign key and both of its indexes.
            val _columnsImportJobWords: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsImportJobWords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobWords.put("jobId", TableInfo.Column("jobId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobWords.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobWords.put("word", TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobWords.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsImportJobWords.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysImportJobWords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            _foreignKeysImportJobWords.add(TableInfo.ForeignKey("import_jobs", "CASCADE", "NO ACTION",listOf("jobId"), listOf("id")))
            val _indicesImportJobWords: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesImportJobWords.add(TableInfo.Index("index_import_job_words_jobId", false, listOf("jobId"), listOf("ASC")))
            // The composite index lists two columns, each with its own ascending order.
            _indicesImportJobWords.add(TableInfo.Index("index_import_job_words_jobId_status", false, listOf("jobId", "status"), listOf("ASC", "ASC")))
            val _infoImportJobWords: TableInfo = TableInfo("import_job_words", _columnsImportJobWords, _foreignKeysImportJobWords, _indicesImportJobWords)
            val _existingImportJobWords: TableInfo = read(connection, "import_job_words")
            if (!_infoImportJobWords.equals(_existingImportJobWords)) {
                return ValidationResult(false, "import_job_words(eu.calrenex.kmp.database.room.imports.ImportJobWordDto).\n Expected:\n" + _infoImportJobWords + "\n Found:\n" + _existingImportJobWords)
            }
            // writing_submissions: plain columns, no keys or indexes beyond the primary key.
            val _columnsWritingSubmissions: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsWritingSubmissions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsWritingSubmissions.put("topicId", TableInfo.Column("topicId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsWritingSubmissions.put("topicTitle", TableInfo.Column("topicTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsWritingSubmissions.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsWritingSubmissions.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsWritingSubmissions.put("reviewJson", TableInfo.Column("reviewJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysWritingSubmissions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesWritingSubmissions: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoWritingSubmissions: TableInfo = TableInfo("writing_submissions", _columnsWritingSubmissions, _foreignKeysWritingSubmissions, _indicesWritingSubmissions)
            val _existingWritingSubmissions: TableInfo = read(connection, "writing_submissions")
            if (!_infoWritingSubmissions.equals(_existingWritingSubmissions)) {
                return ValidationResult(false, "writing_submissions(eu.calrenex.kmp.database.room.writing.WritingSubmissionDto).\n Expected:\n" + _infoWritingSubmissions + "\n Found:\n" + _existingWritingSubmissions)
            }
            // listening_videos: every column must be present and non-null except folderId.
            val _columnsListeningVideos: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsListeningVideos.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsListeningVideos.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsListeningVideos.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsListeningVideos.put("channel", TableInfo.Column("channel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsListeningVideos.put("durationSeconds", TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsListeningVideos.put("thumbnailUrl", TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsListeningVideos.put("savedAt", TableInfo.Column("savedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            // notNull false matches the plain TEXT declaration of folderId.
            _columnsListeningVideos.put("folderId", TableInfo.Column("folderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysListeningVideos: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesListeningVideos: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoListeningVideos: TableInfo = TableInfo("listening_videos", _columnsListeningVideos, _foreignKeysListeningVideos, _indicesListeningVideos)
            val _existingListeningVideos: TableInfo = read(connection, "listening_videos")
            if (!_infoListeningVideos.equals(_existingListeningVideos)) {
                return ValidationResult(false, "listening_videos(eu.calrenex.kmp.database.room.listening.SavedVideoDto).\n Expected:\n" + _infoListeningVideos + "\n Found:\n" + _existingListeningVideos)
            }
            // listening_folders has only id, name and createdAt.
            val _columnsListeningFolders: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsListeningFolders.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsListeningFolders.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsListeningFolders.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysListeningFolders: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesListeningFolders: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoListeningFolders: TableInfo = TableInfo("listening_folders", _columnsListeningFolders, _foreignKeysListeningFolders, _indicesListeningFolders)
            val _existingListeningFolders: TableInfo = read(connection, "listening_folders")
            if (!_infoListeningFolders.equals(_existingListeningFolders)) {
                return ValidationResult(false, "listening_folders(eu.calrenex.kmp.database.room.listening.ListeningFolderDto).\n Expected:\n" + _infoListeningFolders + "\n Found:\n" + _existingListeningFolders)
            }
            // document_bookmarks expects the documentId index and no foreign key.
            val _columnsDocumentBookmarks: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsDocumentBookmarks.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsDocumentBookmarks.put("documentId", TableInfo.Column("documentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsDocumentBookmarks.put("blockIndex", TableInfo.Column("blockIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            // pageNumber is the nullable column of this table.
            _columnsDocumentBookmarks.put("pageNumber", TableInfo.Column("pageNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsDocumentBookmarks.put("excerpt", TableInfo.Column("excerpt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsDocumentBookmarks.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysDocumentBookmarks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesDocumentBookmarks: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesDocumentBookmarks.add(TableInfo.Index("index_document_bookmarks_documentId", false, listOf("documentId"), listOf("ASC")))
            val _infoDocumentBookmarks: TableInfo = TableInfo("document_bookmarks", _columnsDocumentBookmarks, _foreignKeysDocumentBookmarks, _indicesDocumentBookmarks)
            val _existingDocumentBookmarks: TableInfo = read(connection, "document_bookmarks")
            if (!_infoDocumentBookmarks.equals(_existingDocumentBookmarks)) {
                return ValidationResult(false, "document_bookmarks(eu.calrenex.kmp.database.room.documents.DocumentBookmarkDto).\n Expected:\n" + _infoDocumentBookmarks + "\n Found:\n" + _existingDocumentBookmarks)
            }
            // activity_sessions expects the index on day.
            val _columnsActivitySessions: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsActivitySessions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsActivitySessions.put("activity", TableInfo.Column("activity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsActivitySessions.put("startedAt", TableInfo.Column("startedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsActivitySessions.put("durationMillis", TableInfo.Column("durationMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsActivitySessions.put("day", TableInfo.Column("day", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysActivitySessions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesActivitySessions: MutableSet<TableInfo.Index> = mutableSetOf()
            _indicesActivitySessions.add(TableInfo.Index("index_activity_sessions_day", false, listOf("day"), listOf("ASC")))
            val _infoActivitySessions: TableInfo = TableInfo("activity_sessions", _columnsActivitySessions, _foreignKeysActivitySessions, _indicesActivitySessions)
            val _existingActivitySessions: TableInfo = read(connection, "activity_sessions")
            if (!_infoActivitySessions.equals(_existingActivitySessions)) {
                return ValidationResult(false, "activity_sessions(eu.calrenex.kmp.database.room.timekeeper.ActivitySessionDto).\n Expected:\n" + _infoActivitySessions + "\n Found:\n" + _existingActivitySessions)
            }
            // grammar_attempts: correct and total are required integers, and answersJson is
            // required text.
            val _columnsGrammarAttempts: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsGrammarAttempts.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsGrammarAttempts.put("topicId", TableInfo.Column("topicId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsGrammarAttempts.put("topicTitle", TableInfo.Column("topicTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsGrammarAttempts.put("level", TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsGrammarAttempts.put("completedAt", TableInfo.Column("completedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsGrammarAttempts.put("correct", TableInfo.Column("correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsGrammarAttempts.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            _columnsGrammarAttempts.put("answersJson", TableInfo.Column("answersJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
            val _foreignKeysGrammarAttempts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesGrammarAttempts: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoGrammarAttempts: TableInfo = TableInfo("grammar_attempts", _columnsGrammarAttempts, _foreignKeysGrammarAttempts, _indicesGrammarAttempts)
            val _existingGrammarAttempts: TableInfo = read(connection, "grammar_attempts")
            if (!_infoGrammarAttempts.equals(_existingGrammarAttempts)) {
                return ValidationResult(false, "grammar_attempts(eu.calrenex.kmp.database.room.grammar.GrammarAttemptDto).\n Expected:\n" + _infoGrammarAttempts + "\n Found:\n" + _existingGrammarAttempts)
            }
            // Every table matched, so validation succeeds with no message.
            return ValidationResult(true, null)
        }

        /**
         * RoomOpenDelegate receives this version and both hashes; on open, Room accepts a stored
         * identity hash that equals either one.
         */
        companion object {
            /** Database schema version. */
            const val SCHEMA_VERSION: Int = 16

            /** Identity hash of the current schema, also written to `room_master_table`. */
            const val SCHEMA_IDENTITY_HASH: String = "b800926a27838995aa93c474ed72e18e"

            /** Legacy identity hash passed to Room alongside the current one. */
            const val LEGACY_IDENTITY_HASH: String = "b1a7cd2619f673bb4d4d7af7c2deff7b"
        }
    }

    /**
     * TABLE_NAMES is shared by the invalidation tracker and clearAllTables. A new table needs an
     * entry here, or it is neither observed nor cleared.
     */
    private companion object {
        /** The 13 entity tables, in the order the open delegate creates them. */
        private val TABLE_NAMES: Array<String> = arrayOf(
            "saved_words", "speaking_sessions", "speaking_messages", "read_documents", "app_settings",
            "import_jobs", "import_job_words", "writing_submissions", "listening_videos",
            "listening_folders", "document_bookmarks", "activity_sessions", "grammar_attempts",
        )
    }
}
