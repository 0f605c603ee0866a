/*
 * Gives a backup routine whole-table access to thirteen app tables. Each table has one read, one
 * clear and one bulk insert, and the interface also lists the user tables found in sqlite_master.
 * Every call is independent, so the caller sets the order of clears and inserts and decides
 * whether they run in one transaction. Inserts replace rows whose key already exists, so inserting
 * without clearing first merges with existing data instead of failing on duplicate keys.
 */
package eu.calrenex.kmp.database.room.backup

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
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

@Dao
interface BackupDao {

    /**
     * Each read loads the entire table at once with no filter, ordering or paging. Row order is
     * whatever SQLite returns, and a large table is held in memory in full.
     */
    @Query("SELECT * FROM saved_words")
    suspend fun savedWords(): List<VocabularyWordDto>

    @Query("SELECT * FROM speaking_sessions")
    suspend fun speakingSessions(): List<SpeakingSessionDto>

    @Query("SELECT * FROM speaking_messages")
    suspend fun speakingMessages(): List<SpeakingMessageDto>

    @Query("SELECT * FROM read_documents")
    suspend fun readDocuments(): List<ReadDocumentDto>

    @Query("SELECT * FROM document_bookmarks")
    suspend fun documentBookmarks(): List<DocumentBookmarkDto>

    @Query("SELECT * FROM app_settings")
    suspend fun appSettings(): List<AppSettingDto>

    @Query("SELECT * FROM import_jobs")
    suspend fun importJobs(): List<ImportJobDto>

    @Query("SELECT * FROM import_job_words")
    suspend fun importJobWords(): List<ImportJobWordDto>

    @Query("SELECT * FROM writing_submissions")
    suspend fun writingSubmissions(): List<WritingSubmissionDto>

    @Query("SELECT * FROM listening_folders")
    suspend fun listeningFolders(): List<ListeningFolderDto>

    @Query("SELECT * FROM listening_videos")
    suspend fun listeningVideos(): List<SavedVideoDto>

    @Query("SELECT * FROM activity_sessions")
    suspend fun activitySessions(): List<ActivitySessionDto>

    @Query("SELECT * FROM grammar_attempts")
    suspend fun grammarAttempts(): List<GrammarAttemptDto>

    /**
     * Lists the user tables present in the database file, skipping SQLite's internal tables and
     * the Android and Room bookkeeping tables; views and indexes are excluded by the type check.
     * In LIKE the underscore matches any single character and ASCII case is ignored, so for
     * example a table named rooms matches 'room_%' and would also be left out.
     */
    @Query(
        """
        SELECT name FROM sqlite_master
        WHERE type = 'table'
          AND name NOT LIKE 'sqlite_%'
          AND name NOT LIKE 'android_metadata'
          AND name NOT LIKE 'room_%'
        """,
    )
    suspend fun tableNames(): List<String>

    /**
     * Each delete empties its table with no WHERE clause. Nothing here ties the deletes together,
     * so the caller chooses their order and whether they share a transaction with any inserts.
     */
    @Query("DELETE FROM speaking_messages")
    suspend fun deleteSpeakingMessages()

    @Query("DELETE FROM speaking_sessions")
    suspend fun deleteSpeakingSessions()

    @Query("DELETE FROM import_job_words")
    suspend fun deleteImportJobWords()

    @Query("DELETE FROM import_jobs")
    suspend fun deleteImportJobs()

    @Query("DELETE FROM document_bookmarks")
    suspend fun deleteDocumentBookmarks()

    @Query("DELETE FROM read_documents")
    suspend fun deleteReadDocuments()

    @Query("DELETE FROM listening_videos")
    suspend fun deleteListeningVideos()

    @Query("DELETE FROM listening_folders")
    suspend fun deleteListeningFolders()

    @Query("DELETE FROM saved_words")
    suspend fun deleteSavedWords()

    @Query("DELETE FROM writing_submissions")
    suspend fun deleteWritingSubmissions()

    @Query("DELETE FROM activity_sessions")
    suspend fun deleteActivitySessions()

    @Query("DELETE FROM grammar_attempts")
    suspend fun deleteGrammarAttempts()

    @Query("DELETE FROM app_settings")
    suspend fun deleteAppSettings()

    /**
     * REPLACE deletes any row whose primary or unique key matches and writes the new one in its
     * place. Restoring over a non-empty table therefore overwrites matching rows and keeps the
     * others, and an empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSavedWords(rows: List<VocabularyWordDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSpeakingSessions(rows: List<SpeakingSessionDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSpeakingMessages(rows: List<SpeakingMessageDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReadDocuments(rows: List<ReadDocumentDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDocumentBookmarks(rows: List<DocumentBookmarkDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppSettings(rows: List<AppSettingDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImportJobs(rows: List<ImportJobDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImportJobWords(rows: List<ImportJobWordDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWritingSubmissions(rows: List<WritingSubmissionDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertListeningFolders(rows: List<ListeningFolderDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertListeningVideos(rows: List<SavedVideoDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertActivitySessions(rows: List<ActivitySessionDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGrammarAttempts(rows: List<GrammarAttemptDto>)
}
