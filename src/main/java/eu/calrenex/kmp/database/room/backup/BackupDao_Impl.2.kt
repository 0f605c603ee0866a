package eu.calrenex.kmp.database.room.backup

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.util.performSuspending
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

public class BackupDao_Impl(
  __db: RoomDatabase,
) : BackupDao {
  private val __db: RoomDatabase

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
   * Every adapter is built once here and reused by all insert calls on this instance. `__db` is
   * assigned first, so it is set before any adapter factory runs.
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

  public override suspend fun insertSavedWords(rows: List<VocabularyWordDto>) {
    // The flags are (isReadOnly = false, inTransaction = true). The whole list is inserted inside
    // one write transaction, so a failing row rolls back the rows before it in this call. Separate
    // calls are separate transactions. An empty list commits nothing.
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfVocabularyWordDto.insert(_connection, rows)
    }
  }

  public override suspend fun insertSpeakingSessions(rows: List<SpeakingSessionDto>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSpeakingSessionDto.insert(_connection, rows)
    }
  }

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
   * The method is named for videos, but it writes SavedVideoDto rows. The matching read and delete
   * use the listening_videos table.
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
   * The read and insert method names line up per table. A backup taken with these reads can be
   * restored with the insert of the same name.
   */
  public override suspend fun savedWords(): List<VocabularyWordDto> {
    // The whole table is read with no filter or ordering, so row order is whatever SQLite returns.
    val _sql: String = "SELECT * FROM saved_words"
    // The flags are (isReadOnly = true, inTransaction = false). Each read takes its own read-only
    // connection with no transaction, so reading several tables one after another gives no single
    // consistent snapshot across them.
    return performSuspending(__db, true, false) { _connection ->
      savedWords(_connection, _sql)
    }
  }

  public override suspend fun speakingSessions(): List<SpeakingSessionDto> {
    val _sql: String = "SELECT * FROM speaking_sessions"
    return performSuspending(__db, true, false) { _connection ->
      speakingSessions(_connection, _sql)
    }
  }

  public override suspend fun speakingMessages(): List<SpeakingMessageDto> {
    val _sql: String = "SELECT * FROM speaking_messages"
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
    return performSuspending(__db, true, false) { _connection ->
      documentBookmarks(_connection, _sql)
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
      importJobs(_connection, _sql)
    }
  }

  public override suspend fun importJobWords(): List<ImportJobWordDto> {
    val _sql: String = "SELECT * FROM import_job_words"
    return performSuspending(__db, true, false) { _connection ->
      importJobWords(_connection, _sql)
    }
  }

  public override suspend fun writingSubmissions(): List<WritingSubmissionDto> {
    val _sql: String = "SELECT * FROM writing_submissions"
    return performSuspending(__db, true, false) { _connection ->
      writingSubmissions(_connection, _sql)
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
      grammarAttempts(_connection, _sql)
    }
  }

  // User tables only: SQLite, Android and Room bookkeeping tables are skipped.
  public override suspend fun tableNames(): List<String> {
    // LIKE treats an underscore as a one-character wildcard, so 'sqlite_%' and 'room_%' also match
    // names like "sqliteX..." or "rooms", and those tables are left out as well.
    // 'android_metadata' has no wildcard and acts as an equality test, which ignores ASCII case.
    val _sql: String =
        "\n        SELECT name FROM sqlite_master\n        WHERE type = 'table'\n          AND name NOT LIKE 'sqlite_%'\n          AND name NOT LIKE 'android_metadata'\n          AND name NOT LIKE 'room_%'\n        "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        // Column 0 is the only selected column, `name`. A database with no user tables yields an
        // empty list, not an error.
        while (_stmt.step()) {
          val _item: String = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The delete methods come in child-before-parent pairs: messages before sessions, job words
   * before jobs, bookmarks before documents, videos before folders. If these tables reference each
   * other through foreign keys, clearing them in that order keeps each parent row present until
   * its children are gone.
   */
  public override suspend fun deleteSpeakingMessages() {
    val _sql: String = "DELETE FROM speaking_messages"
    // DELETE yields no rows, so one step() runs the whole statement. The number of removed rows is
    // not returned. An already empty table is not an error.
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
   * Each delete runs in its own write transaction. A failure partway through a sequence of deletes
   * leaves the earlier tables already emptied.
   */
  public override suspend fun deleteSpeakingSessions() {
    val _sql: String = "DELETE FROM speaking_sessions"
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
   * Runs before deleteImportJobs when the pairs are followed, so job words are cleared while their
   * jobs still exist.
   */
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

  /**
   * Runs before deleteReadDocuments when the pairs are followed.
   */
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

  /**
   * Runs before deleteListeningFolders when the pairs are followed.
   */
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
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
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

  public companion object {
    /**
     * An empty list means this DAO needs no column type converters to be registered.
     */
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    /**
     * An empty list means no return-type converters are needed for these DAO methods.
     */
    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
