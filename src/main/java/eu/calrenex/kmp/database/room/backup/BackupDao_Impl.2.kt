/*
 * Implements BackupDao over a RoomDatabase for thirteen app tables, with three whole-table
 * operations on each table: read every row, insert a list of rows with replace-on-conflict, and
 * delete every row. Reads go through performSuspending in read-only mode and map each result row
 * to its DTO through column indices that are looked up by name. Writes go through one
 * EntityInsertAdapter per table, built once in init, which binds DTO fields to the positional
 * parameters of a fixed INSERT OR REPLACE statement. Deletes run a single unconditional DELETE
 * statement. The class keeps no state beyond the database handle and the adapters, so calls can
 * come in any order, and any ordering between tables is up to the caller. tableNames lists the
 * user tables so a caller can see which tables exist.
 */
package eu.calrenex.kmp.database.room.backup

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDto
import eu.calrenex.kmp.database.room.documents.ReadDocumentDto
import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDto
import eu.calrenex.kmp.database.room.imports.ImportJobDto
import eu.calrenex.kmp.database.room.imports.ImportJobWordDto
import eu.calrenex.kmp.database.room.listening.ListeningFolderDto
import eu.calrenex.kmp.database.room.listening.SavedVideoDto
import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto
import eu.calrenex.kmp.database.room.speaking.SpeakingSessionDto
import eu.calrenex.kmp.database.room.timekeeper.ActivitySessionDto
import eu.calrenex.kmp.database.room.vocabulary.VocabularyWordDto
import eu.calrenex.kmp.database.room.writing.WritingSubmissionDto
import kotlin.reflect.KClass

/**
 * Each DAO method hands a block to performSuspending, which gets a connection from __db and runs
 * the block on it. The private helpers below take that connection and never open one themselves.
 */
public class BackupDao_Impl(
  __db: RoomDatabase,
) : BackupDao {
  /**
   * Set once in init and passed to every performSuspending call. None of the insert adapters reads
   * it.
   */
  private val __db: RoomDatabase

  /**
   * One insert adapter per table. Each is created once in init and reused for every insert call,
   * so the SQL text and binding logic are built only one time for each instance.
   */
  private val __insertAdapterOfVocabularyWordDto: EntityInsertAdapter<VocabularyWordDto>

  private val __insertAdapterOfSpeakingSessionDto: EntityInsertAdapter<SpeakingSessionDto>

  private val __insertAdapterOfSpeakingMessageDto: EntityInsertAdapter<SpeakingMessageDto>

  private val __insertAdapterOfReadDocumentDto: EntityInsertAdapter<ReadDocumentDto>

  private val __insertAdapterOfDocumentBookmarkDto: EntityInsertAdapter<DocumentBookmarkDto>

  private val __insertAdapterOfAppSettingDto: EntityInsertAdapter<AppSettingDto>

  private val __insertAdapterOfImportJobDto: EntityInsertAdapter<ImportJobDto>

  private val __insertAdapterOfImportJobWordDto: EntityInsertAdapter<ImportJobWordDto>

  private val __insertAdapterOfWritingSubmissionDto: EntityInsertAdapter<WritingSubmissionDto>

  private val __insertAdapterOfListeningFolderDto: EntityInsertAdapter<ListeningFolderDto>

  private val __insertAdapterOfSavedVideoDto: EntityInsertAdapter<SavedVideoDto>

  private val __insertAdapterOfActivitySessionDto: EntityInsertAdapter<ActivitySessionDto>

  private val __insertAdapterOfGrammarAttemptDto: EntityInsertAdapter<GrammarAttemptDto>
  /**
   * __db is assigned first and the adapters after it. Every property is a val with no initializer,
   * so each one must be assigned exactly once here for the class to compile.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfVocabularyWordDto = this.vocabularyWordInsertAdapter()
    this.__insertAdapterOfSpeakingSessionDto = this.speakingSessionInsertAdapter()
    this.__insertAdapterOfSpeakingMessageDto = this.speakingMessageInsertAdapter()
    this.__insertAdapterOfReadDocumentDto = this.readDocumentInsertAdapter()
    this.__insertAdapterOfDocumentBookmarkDto = this.documentBookmarkInsertAdapter()
    this.__insertAdapterOfAppSettingDto = this.appSettingInsertAdapter()
    this.__insertAdapterOfImportJobDto = this.importJobInsertAdapter()
    this.__insertAdapterOfImportJobWordDto = this.importJobWordInsertAdapter()
    this.__insertAdapterOfWritingSubmissionDto = this.writingSubmissionInsertAdapter()
    this.__insertAdapterOfListeningFolderDto = this.listeningFolderInsertAdapter()
    this.__insertAdapterOfSavedVideoDto = this.savedVideoInsertAdapter()
    this.__insertAdapterOfActivitySessionDto = this.activitySessionInsertAdapter()
    this.__insertAdapterOfGrammarAttemptDto = this.grammarAttemptInsertAdapter()
  }

  /**
   * The flags are (isReadOnly = false, inTransaction = true), so the whole list is written inside
   * one write transaction. If any row fails, the exception leaves the block and none of the list
   * is kept. An empty list writes nothing.
   */
  public override suspend fun insertSavedWords(rows: List<VocabularyWordDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfVocabularyWordDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertSpeakingSessions(rows: List<SpeakingSessionDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSpeakingSessionDto.insert(_connection, rows)
    }
  }

  /**
   * Rows whose id is 0 get a fresh id from the database instead of keeping 0. The rule for this is
   * in speakingMessageInsertAdapter.
   */
  public override suspend fun insertSpeakingMessages(rows: List<SpeakingMessageDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSpeakingMessageDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertReadDocuments(rows: List<ReadDocumentDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfReadDocumentDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertDocumentBookmarks(rows: List<DocumentBookmarkDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfDocumentBookmarkDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertAppSettings(rows: List<AppSettingDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfAppSettingDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertImportJobs(rows: List<ImportJobDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfImportJobDto.insert(_connection, rows)
    }
  }

  /**
   * Like speaking messages, rows with id 0 have that id turned into NULL by the adapter's nullif,
   * while nonzero ids are written as given.
   */
  public override suspend fun insertImportJobWords(rows: List<ImportJobWordDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfImportJobWordDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertWritingSubmissions(rows: List<WritingSubmissionDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfWritingSubmissionDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertListeningFolders(rows: List<ListeningFolderDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfListeningFolderDto.insert(_connection, rows)
    }
  }

  /**
   * Writes into the listening_videos table, even though the DTO type is SavedVideoDto. The SQL
   * lives in savedVideoInsertAdapter.
   */
  public override suspend fun insertListeningVideos(rows: List<SavedVideoDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSavedVideoDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertActivitySessions(rows: List<ActivitySessionDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfActivitySessionDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertGrammarAttempts(rows: List<GrammarAttemptDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfGrammarAttemptDto.insert(_connection, rows)
    }
  }

  /**
   * The flags are (isReadOnly = true, inTransaction = false): one SELECT on a read connection with
   * no transaction. An empty table returns an empty list, not null.
   */
  public override suspend fun savedWords(): List<VocabularyWordDto> {
    // SELECT * returns whatever columns the table has, in any order. The mapping helper finds each
    // needed column by name, so extra columns are ignored and a missing one throws.
    val _sql: String = "SELECT * FROM saved_words"
    return performSuspending(__db, true, false) { _connection ->
      savedWords(_connection, _sql)
    }
  }

  public override suspend fun speakingSessions(): List<SpeakingSessionDto> {
    val _sql: String = "SELECT * FROM speaking_sessions"
    // Row mapping is done by _speakingSessionsQuery rather than by a helper defined in this class.
    return performSuspending(__db, true, false) { _connection ->
      _speakingSessionsQuery(_connection, _sql)
    }
  }

  public override suspend fun speakingMessages(): List<SpeakingMessageDto> {
    val _sql: String = "SELECT * FROM speaking_messages"
    // Kotlin overload resolution picks the private two-argument savedWords-style helper
    // speakingMessages(connection, sql) here, not this suspend function, because the argument
    // lists differ.
    return performSuspending(__db, true, false) { _connection ->
      speakingMessages(_connection, _sql)
    }
  }

  public override suspend fun readDocuments(): List<ReadDocumentDto> {
    val _sql: String = "SELECT * FROM read_documents"
    return performSuspending(__db, true, false) { _connection ->
      readDocuments(_connection, _sql)
    }
  }

  public override suspend fun documentBookmarks(): List<DocumentBookmarkDto> {
    val _sql: String = "SELECT * FROM document_bookmarks"
    // Mapping is delegated to documentBookmarksStatement. This class only supplies the SQL and the
    // connection.
    return performSuspending(__db, true, false) { _connection ->
      documentBookmarksStatement(_connection, _sql)
    }
  }

  public override suspend fun appSettings(): List<AppSettingDto> {
    val _sql: String = "SELECT * FROM app_settings"
    return performSuspending(__db, true, false) { _connection ->
      appSettings(_connection, _sql)
    }
  }

  public override suspend fun importJobs(): List<ImportJobDto> {
    val _sql: String = "SELECT * FROM import_jobs"
    return performSuspending(__db, true, false) { _connection ->
      importJobsStatement(_connection, _sql)
    }
  }

  public override suspend fun importJobWords(): List<ImportJobWordDto> {
    val _sql: String = "SELECT * FROM import_job_words"
    return performSuspending(__db, true, false) { _connection ->
      importJobWordsStatement(_connection, _sql)
    }
  }

  public override suspend fun writingSubmissions(): List<WritingSubmissionDto> {
    val _sql: String = "SELECT * FROM writing_submissions"
    return performSuspending(__db, true, false) { _connection ->
      _writingSubmissionsQuery(_connection, _sql)
    }
  }

  public override suspend fun listeningFolders(): List<ListeningFolderDto> {
    val _sql: String = "SELECT * FROM listening_folders"
    return performSuspending(__db, true, false) { _connection ->
      listeningFolders(_connection, _sql)
    }
  }

  public override suspend fun listeningVideos(): List<SavedVideoDto> {
    val _sql: String = "SELECT * FROM listening_videos"
    return performSuspending(__db, true, false) { _connection ->
      listeningVideos(_connection, _sql)
    }
  }

  public override suspend fun activitySessions(): List<ActivitySessionDto> {
    val _sql: String = "SELECT * FROM activity_sessions"
    return performSuspending(__db, true, false) { _connection ->
      activitySessions(_connection, _sql)
    }
  }

  public override suspend fun grammarAttempts(): List<GrammarAttemptDto> {
    val _sql: String = "SELECT * FROM grammar_attempts"
    return performSuspending(__db, true, false) { _connection ->
      grammarAttemptsStatement(_connection, _sql)
    }
  }

  // User tables only: SQLite, Android and Room bookkeeping tables are skipped.
  public override suspend fun tableNames(): List<String> {
    // The string starts with a newline and indentation, which SQLite ignores. LIKE here compares
    // without regard to ASCII case, and the pattern with no wildcard, 'android_metadata', matches
    // only that exact name.
    val _sql: String =
        "\n        SELECT name FROM sqlite_master\n        WHERE type = 'table'\n          AND name NOT LIKE 'sqlite_%'\n          AND name NOT LIKE 'android_metadata'\n          AND name NOT LIKE 'room_%'\n        "
    // Read-only with no transaction. The list of names comes from _tableNamesQuery.
    return performSuspending(__db, true, false) { _connection ->
      _tableNamesQuery(_connection, _sql)
    }
  }

  /**
   * Uses the same flags as inserts (read-write, in a transaction), so the delete commits on its
   * own when the block returns. A DELETE with no WHERE removes every row. Deleting from an empty
   * table is not an error.
   */
  public override suspend fun deleteSpeakingMessages() {
    val _sql: String = "DELETE FROM speaking_messages"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE yields no result rows, so a single step runs it to completion. The returned
        // Boolean is ignored.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when step throws, and the
        // exception then ends the transaction.
        _stmt.close()
      }
    }
  }

  /**
   * Unlike most deletes here, this one and deleteWritingSubmissions pass the SQL to a separate
   * helper instead of preparing it inline.
   */
  public override suspend fun deleteSpeakingSessions() {
    val _sql: String = "DELETE FROM speaking_sessions"
    return performSuspending(__db, false, true) { _connection ->
      deleteSpeakingSessionsStatement(_connection, _sql)
    }
  }

  public override suspend fun deleteImportJobWords() {
    val _sql: String = "DELETE FROM import_job_words"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteImportJobs() {
    val _sql: String = "DELETE FROM import_jobs"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteDocumentBookmarks() {
    val _sql: String = "DELETE FROM document_bookmarks"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteReadDocuments() {
    val _sql: String = "DELETE FROM read_documents"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteListeningVideos() {
    val _sql: String = "DELETE FROM listening_videos"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteListeningFolders() {
    val _sql: String = "DELETE FROM listening_folders"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties saved_words, the same table that insertSavedWords fills and savedWords reads.
   */
  public override suspend fun deleteSavedWords() {
    val _sql: String = "DELETE FROM saved_words"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteWritingSubmissions() {
    val _sql: String = "DELETE FROM writing_submissions"
    return performSuspending(__db, false, true) { _connection ->
      deleteWritingSubmissionsStatement(_connection, _sql)
    }
  }

  public override suspend fun deleteActivitySessions() {
    val _sql: String = "DELETE FROM activity_sessions"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteGrammarAttempts() {
    val _sql: String = "DELETE FROM grammar_attempts"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAppSettings() {
    val _sql: String = "DELETE FROM app_settings"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps every row of the query onto VocabularyWordDto. All nine columns are read as non-null
   * values: eight as text and addedAt as a 64-bit integer.
   */
  private fun savedWords(_connection: SQLiteConnection, _sql: String): List<VocabularyWordDto> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Indices are resolved once, before stepping, and then reused for every row. If the result
      // has no "lemma" column, getColumnIndexOrThrow throws before any row is read.
      val _columnIndexOfLemma: Int = getColumnIndexOrThrow(_stmt, "lemma")
      val _columnIndexOfWord: Int = getColumnIndexOrThrow(_stmt, "word")
      val _columnIndexOfTranslation: Int = getColumnIndexOrThrow(_stmt, "translation")
      val _columnIndexOfPartOfSpeech: Int = getColumnIndexOrThrow(_stmt, "partOfSpeech")
      val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
      val _columnIndexOfContext: Int = getColumnIndexOrThrow(_stmt, "context")
      val _columnIndexOfForms: Int = getColumnIndexOrThrow(_stmt, "forms")
      val _columnIndexOfArticle: Int = getColumnIndexOrThrow(_stmt, "article")
      val _columnIndexOfPreposition: Int = getColumnIndexOrThrow(_stmt, "preposition")
      val _result: MutableList<VocabularyWordDto> = mutableListOf()
      // step returns true while a row is available and false once the results are used up, so zero
      // rows gives an empty list.
      while (_stmt.step()) {
        val _item: VocabularyWordDto
        val _tmpLemma: String
        _tmpLemma = _stmt.getText(_columnIndexOfLemma)
        val _tmpWord: String
        _tmpWord = _stmt.getText(_columnIndexOfWord)
        val _tmpTranslation: String
        _tmpTranslation = _stmt.getText(_columnIndexOfTranslation)
        val _tmpPartOfSpeech: String
        _tmpPartOfSpeech = _stmt.getText(_columnIndexOfPartOfSpeech)
        val _tmpAddedAt: Long
        _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
        val _tmpContext: String
        _tmpContext = _stmt.getText(_columnIndexOfContext)
        val _tmpForms: String
        _tmpForms = _stmt.getText(_columnIndexOfForms)
        val _tmpArticle: String
        _tmpArticle = _stmt.getText(_columnIndexOfArticle)
        val _tmpPreposition: String
        _tmpPreposition = _stmt.getText(_columnIndexOfPreposition)
        // Arguments are passed by position, so their order must match the VocabularyWordDto
        // constructor parameters. Swapping two text columns would still compile.
        _item =
            VocabularyWordDto(_tmpLemma,_tmpWord,_tmpTranslation,_tmpPartOfSpeech,_tmpAddedAt,_tmpContext,_tmpForms,_tmpArticle,_tmpPreposition)
        _result.add(_item)
      }
      // Returning inside try still runs the finally block, so the statement is closed after the
      // list is built.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads the five speaking_messages columns. id is read as a Long, which matches the nullif
   * handling on insert that lets the database assign it.
   */
  private fun speakingMessages(_connection: SQLiteConnection, _sql: String): List<SpeakingMessageDto> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
      val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
      val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "orderIndex")
      val _result: MutableList<SpeakingMessageDto> = mutableListOf()
      while (_stmt.step()) {
        val _item: SpeakingMessageDto
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpSessionId: String
        _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
        val _tmpRole: String
        _tmpRole = _stmt.getText(_columnIndexOfRole)
        val _tmpText: String
        _tmpText = _stmt.getText(_columnIndexOfText)
        val _tmpOrderIndex: Int
        // SQLite hands back integers as 64-bit values. toInt narrows to the Int field, so a stored
        // 3 becomes 3L and then 3.
        _tmpOrderIndex = _stmt.getLong(_columnIndexOfOrderIndex).toInt()
        _item = SpeakingMessageDto(_tmpId,_tmpSessionId,_tmpRole,_tmpText,_tmpOrderIndex)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps read_documents rows. pageCount and lastBlockIndex are narrowed from Long to Int, openedAt
   * stays a Long, and the other seven columns are text.
   */
  private fun readDocuments(_connection: SQLiteConnection, _sql: String): List<ReadDocumentDto> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
      val _columnIndexOfOutlineJson: Int = getColumnIndexOrThrow(_stmt, "outlineJson")
      val _columnIndexOfPageCount: Int = getColumnIndexOrThrow(_stmt, "pageCount")
      val _columnIndexOfPageOffsets: Int = getColumnIndexOrThrow(_stmt, "pageOffsets")
      val _columnIndexOfLastBlockIndex: Int = getColumnIndexOrThrow(_stmt, "lastBlockIndex")
      val _columnIndexOfScanFile: Int = getColumnIndexOrThrow(_stmt, "scanFile")
      val _columnIndexOfOpenedAt: Int = getColumnIndexOrThrow(_stmt, "openedAt")
      val _result: MutableList<ReadDocumentDto> = mutableListOf()
      while (_stmt.step()) {
        val _item: ReadDocumentDto
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpMeta: String
        _tmpMeta = _stmt.getText(_columnIndexOfMeta)
        val _tmpText: String
        _tmpText = _stmt.getText(_columnIndexOfText)
        val _tmpOutlineJson: String
        _tmpOutlineJson = _stmt.getText(_columnIndexOfOutlineJson)
        val _tmpPageCount: Int
        // For example, a stored pageCount of 12 is read as 12L and becomes the Int 12 in the DTO.
        _tmpPageCount = _stmt.getLong(_columnIndexOfPageCount).toInt()
        val _tmpPageOffsets: String
        _tmpPageOffsets = _stmt.getText(_columnIndexOfPageOffsets)
        val _tmpLastBlockIndex: Int
        _tmpLastBlockIndex = _stmt.getLong(_columnIndexOfLastBlockIndex).toInt()
        val _tmpScanFile: String
        _tmpScanFile = _stmt.getText(_columnIndexOfScanFile)
        val _tmpOpenedAt: Long
        _tmpOpenedAt = _stmt.getLong(_columnIndexOfOpenedAt)
        _item =
            ReadDocumentDto(_tmpId,_tmpTitle,_tmpMeta,_tmpText,_tmpOutlineJson,_tmpPageCount,_tmpPageOffsets,_tmpLastBlockIndex,_tmpScanFile,_tmpOpenedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps listening_folders rows to (id, name, createdAt), with createdAt read as a Long.
   */
  private fun listeningFolders(_connection: SQLiteConnection, _sql: String): List<ListeningFolderDto> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _result: MutableList<ListeningFolderDto> = mutableListOf()
      while (_stmt.step()) {
        val _item: ListeningFolderDto
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        _item = ListeningFolderDto(_tmpId,_tmpName,_tmpCreatedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps listening_videos rows. folderId is the only nullable column read in this class, so a
   * video with no folder comes back with folderId = null.
   */
  private fun listeningVideos(_connection: SQLiteConnection, _sql: String): List<SavedVideoDto> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
      val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
      val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
      val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
      val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
      val _result: MutableList<SavedVideoDto> = mutableListOf()
      while (_stmt.step()) {
        val _item: SavedVideoDto
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpChannel: String
        _tmpChannel = _stmt.getText(_columnIndexOfChannel)
        val _tmpDurationSeconds: Long
        _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds)
        val _tmpThumbnailUrl: String
        _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
        val _tmpSavedAt: Long
        _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt)
        val _tmpFolderId: String?
        if (_stmt.isNull(_columnIndexOfFolderId)) {
          _tmpFolderId = null
        } else {
          _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
        }
        // Matches savedVideoInsertAdapter, which binds NULL in parameter 8 for a null folderId, so
        // a null survives a write followed by a read.
        _item = SavedVideoDto(_tmpId,_tmpUrl,_tmpTitle,_tmpChannel,_tmpDurationSeconds,_tmpThumbnailUrl,_tmpSavedAt,_tmpFolderId)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns each app_settings row as a key/value pair of text columns.
   */
  private fun appSettings(_connection: SQLiteConnection, _sql: String): List<AppSettingDto> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _result: MutableList<AppSettingDto> = mutableListOf()
      while (_stmt.step()) {
        val _item: AppSettingDto
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfKey)
        val _tmpValue: String
        _tmpValue = _stmt.getText(_columnIndexOfValue)
        _item = AppSettingDto(_tmpKey,_tmpValue)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps activity_sessions rows. startedAt and durationMillis are read as Longs, and id, activity
   * and day as text.
   */
  private fun activitySessions(_connection: SQLiteConnection, _sql: String): List<ActivitySessionDto> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfActivity: Int = getColumnIndexOrThrow(_stmt, "activity")
      val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
      val _columnIndexOfDurationMillis: Int = getColumnIndexOrThrow(_stmt, "durationMillis")
      val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
      val _result: MutableList<ActivitySessionDto> = mutableListOf()
      while (_stmt.step()) {
        val _item: ActivitySessionDto
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpActivity: String
        _tmpActivity = _stmt.getText(_columnIndexOfActivity)
        val _tmpStartedAt: Long
        _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
        val _tmpDurationMillis: Long
        _tmpDurationMillis = _stmt.getLong(_columnIndexOfDurationMillis)
        val _tmpDay: String
        _tmpDay = _stmt.getText(_columnIndexOfDay)
        _item = ActivitySessionDto(_tmpId,_tmpActivity,_tmpStartedAt,_tmpDurationMillis,_tmpDay)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The adapter's query is prepared on the caller's connection. bind fills parameters for one
   * entity at a time, and the adapter steps the statement for each entity in the list.
   */
  private fun vocabularyWordInsertAdapter(): EntityInsertAdapter<VocabularyWordDto> = object : EntityInsertAdapter<VocabularyWordDto>() {
    // INSERT OR REPLACE means a row that collides with an existing one on a primary key or unique
    // constraint is deleted and the new row is stored. Restoring the same data twice therefore
    // leaves one copy, not an error.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `saved_words` (`lemma`,`word`,`translation`,`partOfSpeech`,`addedAt`,`context`,`forms`,`article`,`preposition`) VALUES (?,?,?,?,?,?,?,?,?)"

    // SQLite parameter indices start at 1 and follow the column list in createQuery: index 1 is
    // lemma and index 9 is preposition.
    protected override fun bind(statement: SQLiteStatement, entity: VocabularyWordDto) {
      statement.bindText(1, entity.lemma)
      statement.bindText(2, entity.word)
      statement.bindText(3, entity.translation)
      statement.bindText(4, entity.partOfSpeech)
      statement.bindLong(5, entity.addedAt)
      statement.bindText(6, entity.context)
      statement.bindText(7, entity.forms)
      statement.bindText(8, entity.article)
      statement.bindText(9, entity.preposition)
    }
  }

  private fun speakingSessionInsertAdapter(): EntityInsertAdapter<SpeakingSessionDto> = object : EntityInsertAdapter<SpeakingSessionDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `speaking_sessions` (`id`,`topicId`,`startedAt`,`topicTitle`,`level`,`feedbackJson`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SpeakingSessionDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.topicId)
      statement.bindLong(3, entity.startedAt)
      statement.bindText(4, entity.topicTitle)
      statement.bindText(5, entity.level)
      statement.bindText(6, entity.feedbackJson)
    }
  }

  private fun speakingMessageInsertAdapter(): EntityInsertAdapter<SpeakingMessageDto> = object : EntityInsertAdapter<SpeakingMessageDto>() {
    // nullif(?, 0) turns a bound id of 0 into NULL and passes any other value through unchanged.
    // For example, id 0 is inserted as NULL, while id 42 is inserted as 42 and replaces any
    // existing row with id 42.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `speaking_messages` (`id`,`sessionId`,`role`,`text`,`orderIndex`) VALUES (nullif(?, 0),?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SpeakingMessageDto) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.sessionId)
      statement.bindText(3, entity.role)
      statement.bindText(4, entity.text)
      // orderIndex is an Int on the DTO and is widened with toLong because bindLong takes a Long.
      // The read path narrows it back.
      statement.bindLong(5, entity.orderIndex.toLong())
    }
  }

  private fun readDocumentInsertAdapter(): EntityInsertAdapter<ReadDocumentDto> = object : EntityInsertAdapter<ReadDocumentDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `read_documents` (`id`,`title`,`meta`,`text`,`outlineJson`,`pageCount`,`pageOffsets`,`lastBlockIndex`,`scanFile`,`openedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ReadDocumentDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.title)
      statement.bindText(3, entity.meta)
      statement.bindText(4, entity.text)
      statement.bindText(5, entity.outlineJson)
      // pageCount and lastBlockIndex are widened here and narrowed again with toInt in
      // readDocuments, so an Int value makes the round trip unchanged.
      statement.bindLong(6, entity.pageCount.toLong())
      statement.bindText(7, entity.pageOffsets)
      statement.bindLong(8, entity.lastBlockIndex.toLong())
      statement.bindText(9, entity.scanFile)
      statement.bindLong(10, entity.openedAt)
    }
  }

  private fun documentBookmarkInsertAdapter(): EntityInsertAdapter<DocumentBookmarkDto> = object : EntityInsertAdapter<DocumentBookmarkDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `document_bookmarks` (`id`,`documentId`,`blockIndex`,`pageNumber`,`excerpt`,`createdAt`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DocumentBookmarkDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.documentId)
      statement.bindLong(3, entity.blockIndex.toLong())
      // The nullable field is copied to a local so the null check and the bind use the same value.
      // A pageNumber of null binds NULL, and 5 binds 5L.
      val _tmpPageNumber: Int? = entity.pageNumber
      if (_tmpPageNumber == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmpPageNumber.toLong())
      }
      statement.bindText(5, entity.excerpt)
      statement.bindLong(6, entity.createdAt)
    }
  }

  private fun appSettingInsertAdapter(): EntityInsertAdapter<AppSettingDto> = object : EntityInsertAdapter<AppSettingDto>() {
    // app_settings rows are key/value text pairs. Under INSERT OR REPLACE, inserting a row that
    // collides with an existing one overwrites it.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `app_settings` (`key`,`value`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: AppSettingDto) {
      statement.bindText(1, entity.key)
      statement.bindText(2, entity.value)
    }
  }

  private fun importJobInsertAdapter(): EntityInsertAdapter<ImportJobDto> = object : EntityInsertAdapter<ImportJobDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `import_jobs` (`id`,`sourceName`,`status`,`createdAt`,`updatedAt`,`failureMessage`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ImportJobDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.sourceName)
      statement.bindText(3, entity.status)
      statement.bindLong(4, entity.createdAt)
      statement.bindLong(5, entity.updatedAt)
      // failureMessage is bound with bindText like every other text field here, with no null
      // branch, so the DTO supplies a non-null value.
      statement.bindText(6, entity.failureMessage)
    }
  }

  private fun importJobWordInsertAdapter(): EntityInsertAdapter<ImportJobWordDto> = object : EntityInsertAdapter<ImportJobWordDto>() {
    // Same nullif(?, 0) rule as speaking messages: an import job word with id 0 is stored with a
    // NULL id, and any other id is kept. position is widened from Int.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `import_job_words` (`id`,`jobId`,`position`,`word`,`status`,`note`) VALUES (nullif(?, 0),?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ImportJobWordDto) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.jobId)
      statement.bindLong(3, entity.position.toLong())
      statement.bindText(4, entity.word)
      statement.bindText(5, entity.status)
      statement.bindText(6, entity.note)
    }
  }

  private fun writingSubmissionInsertAdapter(): EntityInsertAdapter<WritingSubmissionDto> = object : EntityInsertAdapter<WritingSubmissionDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `writing_submissions` (`id`,`topicId`,`topicTitle`,`text`,`createdAt`,`reviewJson`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: WritingSubmissionDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.topicId)
      statement.bindText(3, entity.topicTitle)
      statement.bindText(4, entity.text)
      statement.bindLong(5, entity.createdAt)
      statement.bindText(6, entity.reviewJson)
    }
  }

  private fun listeningFolderInsertAdapter(): EntityInsertAdapter<ListeningFolderDto> = object : EntityInsertAdapter<ListeningFolderDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `listening_folders` (`id`,`name`,`createdAt`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ListeningFolderDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.name)
      statement.bindLong(3, entity.createdAt)
    }
  }

  private fun savedVideoInsertAdapter(): EntityInsertAdapter<SavedVideoDto> = object : EntityInsertAdapter<SavedVideoDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `listening_videos` (`id`,`url`,`title`,`channel`,`durationSeconds`,`thumbnailUrl`,`savedAt`,`folderId`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: SavedVideoDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.url)
      statement.bindText(3, entity.title)
      statement.bindText(4, entity.channel)
      statement.bindLong(5, entity.durationSeconds)
      statement.bindText(6, entity.thumbnailUrl)
      statement.bindLong(7, entity.savedAt)
      // The only nullable parameter in this adapter. A null folderId binds NULL into parameter 8,
      // and any other value binds as text.
      val _tmpFolderId: String? = entity.folderId
      if (_tmpFolderId == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpFolderId)
      }
    }
  }

  private fun activitySessionInsertAdapter(): EntityInsertAdapter<ActivitySessionDto> = object : EntityInsertAdapter<ActivitySessionDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `activity_sessions` (`id`,`activity`,`startedAt`,`durationMillis`,`day`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: ActivitySessionDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.activity)
      statement.bindLong(3, entity.startedAt)
      statement.bindLong(4, entity.durationMillis)
      statement.bindText(5, entity.day)
    }
  }

  private fun grammarAttemptInsertAdapter(): EntityInsertAdapter<GrammarAttemptDto> = object : EntityInsertAdapter<GrammarAttemptDto>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `grammar_attempts` (`id`,`topicId`,`topicTitle`,`level`,`completedAt`,`correct`,`total`,`answersJson`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: GrammarAttemptDto) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.topicId)
      statement.bindText(3, entity.topicTitle)
      statement.bindText(4, entity.level)
      statement.bindLong(5, entity.completedAt)
      // correct and total are Int fields widened to Long for binding. For example, 7 correct out
      // of 10 binds 7L and 10L.
      statement.bindLong(6, entity.correct.toLong())
      statement.bindLong(7, entity.total.toLong())
      statement.bindText(8, entity.answersJson)
    }
  }

  /**
   * Both lists are empty, which declares that no extra converter classes are needed to map these
   * columns or DAO return types.
   */
  public companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
