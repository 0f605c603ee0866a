/*
 * Reads whole tables and turns every row into a DTO list: listening folders, saved videos, read
 * documents, vocabulary words and speaking messages. Every method takes the same path. It runs a
 * fixed SELECT with an ORDER BY through performSuspending, looks up the column indexes by name,
 * steps through the rows to build DTOs, and closes the statement in a finally block. The only
 * shared state is the RoomDatabase given at construction. The methods do not depend on each other
 * and can be called in any order.
 */
package eu.calrenex.kmp.database.room.backup

import androidx.room3.RoomDatabase
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement

import eu.calrenex.kmp.database.room.documents.ReadDocumentDto
import eu.calrenex.kmp.database.room.listening.ListeningFolderDto
import eu.calrenex.kmp.database.room.listening.SavedVideoDto
import eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto
import eu.calrenex.kmp.database.room.vocabulary.VocabularyWordDto

/**
 * Implements BackupDao against one RoomDatabase and keeps no other state, so each call prepares
 * and releases its own statement.
 */
public class BackupDao_Impl(
  __db: RoomDatabase,
) : BackupDao {
  /**
   * The database every query runs on; it is assigned once in init and never replaced.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Returns all folders oldest first. Rows with the same createdAt fall back to id order, so two
   * folders both created at 1000 with ids "a" and "b" always come out a then b, and repeated calls
   * give the same order.
   */
  override suspend fun listeningFolders(): List<ListeningFolderDto> {
    val _sql: String = "SELECT * FROM listening_folders ORDER BY createdAt, id"
    // performSuspending suspends the caller while it gets a connection. The true marks the work as
    // read-only, and the false runs it without a surrounding transaction, which is enough for a
    // single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SELECT * fixes no column order in code, so each index is looked up by name once, before
        // the loop. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<ListeningFolderDto> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so an empty table
        // yields an empty list, not an error.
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
        _result
      } finally {
        // Closing in finally frees the prepared statement even when a column lookup or a row read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Newest saved videos come first, and ties on savedAt are broken by ascending id.
   */
  override suspend fun listeningVideos(): List<SavedVideoDto> {
    val _sql: String = "SELECT * FROM listening_videos ORDER BY savedAt DESC, id"
    return performSuspending(__db, true, false) { _connection ->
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
          // folderId is the only column here read as nullable. isNull is checked first, so a SQL
          // NULL becomes a Kotlin null before any getText call.
          val _tmpFolderId: String?
          if (_stmt.isNull(_columnIndexOfFolderId)) {
            _tmpFolderId = null
          } else {
            _tmpFolderId = _stmt.getText(_columnIndexOfFolderId)
          }
          _item = SavedVideoDto(_tmpId,_tmpUrl,_tmpTitle,_tmpChannel,_tmpDurationSeconds,_tmpThumbnailUrl,_tmpSavedAt,_tmpFolderId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns documents with the most recently opened first, and id breaks ties between equal
   * openedAt values.
   */
  override suspend fun readDocuments(): List<ReadDocumentDto> {
    val _sql: String = "SELECT * FROM read_documents ORDER BY openedAt DESC, id"
    return performSuspending(__db, true, false) { _connection ->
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
          // SQLiteStatement gives integer columns as 64-bit Long values, so pageCount is read with
          // getLong and narrowed with toInt to fit the Int field of ReadDocumentDto.
          _tmpPageCount = _stmt.getLong(_columnIndexOfPageCount).toInt()
          val _tmpPageOffsets: String
          _tmpPageOffsets = _stmt.getText(_columnIndexOfPageOffsets)
          val _tmpLastBlockIndex: Int
          // lastBlockIndex is narrowed the same way as pageCount.
          _tmpLastBlockIndex = _stmt.getLong(_columnIndexOfLastBlockIndex).toInt()
          val _tmpScanFile: String
          _tmpScanFile = _stmt.getText(_columnIndexOfScanFile)
          val _tmpOpenedAt: Long
          _tmpOpenedAt = _stmt.getLong(_columnIndexOfOpenedAt)
          _item =
              ReadDocumentDto(_tmpId,_tmpTitle,_tmpMeta,_tmpText,_tmpOutlineJson,_tmpPageCount,_tmpPageOffsets,_tmpLastBlockIndex,_tmpScanFile,_tmpOpenedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Words added most recently come first. Words with the same addedAt are sorted by the word
   * column, so "Haus" comes before "Hund" when both have addedAt 500.
   */
  override suspend fun savedWords(): List<VocabularyWordDto> {
    val _sql: String = "SELECT * FROM vocabulary_words ORDER BY addedAt DESC, word"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // This query reads no id column. The lookups start from lemma, and the DTO's first
        // argument is lemma.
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
          _item =
              VocabularyWordDto(_tmpLemma,_tmpWord,_tmpTranslation,_tmpPartOfSpeech,_tmpAddedAt,_tmpContext,_tmpForms,_tmpArticle,_tmpPreposition)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sorting by sessionId and then orderIndex groups each session's messages together in their
   * stored sequence. Session "s1" with orderIndex 0, 1, 2 comes out whole before any "s2" row.
   */
  override suspend fun speakingMessages(): List<SpeakingMessageDto> {
    val _sql: String = "SELECT * FROM speaking_messages ORDER BY sessionId, orderIndex"
    return performSuspending(__db, true, false) { _connection ->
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
          // Here id is read as a Long, while the other queries read their id columns as text.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpOrderIndex: Int
          // orderIndex is stored as an integer and narrowed from Long to the Int that
          // SpeakingMessageDto takes.
          _tmpOrderIndex = _stmt.getLong(_columnIndexOfOrderIndex).toInt()
          _item = SpeakingMessageDto(_tmpId,_tmpSessionId,_tmpRole,_tmpText,_tmpOrderIndex)
          _result.add(_item)
        }
        // The list is the last expression of the lambda, so performSuspending hands it back as the
        // method's result after the finally block has closed the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
