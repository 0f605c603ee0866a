/*
 * Carries out ListeningDao's queries on the listening_videos and listening_folders tables. Two
 * insert adapters, built once in init, back the upserts with INSERT OR REPLACE. Every write runs
 * as a suspending call inside a write transaction. observeLibrary and observeFolders return Flows
 * that each watch only their own table. videoById and folderById read one row on a read-only
 * connection and return null when the id has no row. folderId is the only nullable column in
 * either table, and the adapter, setFolder and both video readers handle its NULL explicitly.
 */
package eu.calrenex.kmp.database.room.listening

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
public class ListeningDao_Impl(
  __db: RoomDatabase,
) : ListeningDao {
  private val __db: RoomDatabase

  /**
   * The eight placeholders follow the column list in createQuery, and bind fills them in the same
   * order. A conflicting row is replaced whole, folderId included, so upserting a copy whose
   * folderId is null also takes the video out of its folder.
   */
  private val __insertAdapterOfSavedVideoDto: EntityInsertAdapter<SavedVideoDto>

  /**
   * Replacing a folder rewrites its name and createdAt. Because observeFolders sorts by createdAt,
   * a changed createdAt moves the folder within that list.
   */
  private val __insertAdapterOfListeningFolderDto: EntityInsertAdapter<ListeningFolderDto>
  init {
    this.__db = __db
    this.__insertAdapterOfSavedVideoDto = object : EntityInsertAdapter<SavedVideoDto>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `listening_videos` (`id`,`url`,`title`,`channel`,`durationSeconds`,`thumbnailUrl`,`savedAt`,`folderId`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SavedVideoDto) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.url)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.channel)
        statement.bindLong(5, entity.durationSeconds)
        statement.bindText(6, entity.thumbnailUrl)
        statement.bindLong(7, entity.savedAt)
        // A null folderId is bound as SQL NULL, leaving the video in no folder; both readers map
        // NULL back to null.
        val _tmpFolderId: String? = entity.folderId
        if (_tmpFolderId == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpFolderId)
        }
      }
    }
    this.__insertAdapterOfListeningFolderDto = object : EntityInsertAdapter<ListeningFolderDto>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `listening_folders` (`id`,`name`,`createdAt`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ListeningFolderDto) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.createdAt)
      }
    }
  }

  /**
   * false, true gets a writable connection and wraps the insert in a transaction; a failure throws
   * to the caller with nothing written.
   */
  public override suspend fun upsert(video: SavedVideoDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSavedVideoDto.insert(_connection, video)
  }

  public override suspend fun upsertFolder(folder: ListeningFolderDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfListeningFolderDto.insert(_connection, folder)
  }

  public override fun observeLibrary(): Flow<List<SavedVideoDto>> {
    val _sql: String = "SELECT * FROM listening_videos ORDER BY savedAt DESC"
    // Re-runs after any change to listening_videos, including setFolder and delete. Changes to
    // folders alone do not re-emit this list.
    return createFlow(__db, false, arrayOf("listening_videos")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved by name because SELECT * returns columns in table order; a missing
        // column throws before any row is mapped.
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
          _item = SavedVideoDto(_tmpId,_tmpUrl,_tmpTitle,_tmpChannel,_tmpDurationSeconds,_tmpThumbnailUrl,_tmpSavedAt,_tmpFolderId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun videoById(id: String): SavedVideoDto? {
    val _sql: String = "SELECT * FROM listening_videos WHERE id = ?"
    // Read-only and outside a transaction. A single step reads the one match, or leaves the result
    // null when the id has no row.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfChannel: Int = getColumnIndexOrThrow(_stmt, "channel")
        val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
        val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
        val _columnIndexOfSavedAt: Int = getColumnIndexOrThrow(_stmt, "savedAt")
        val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
        val _result: SavedVideoDto?
        if (_stmt.step()) {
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
          _result = SavedVideoDto(_tmpId,_tmpUrl,_tmpTitle,_tmpChannel,_tmpDurationSeconds,_tmpThumbnailUrl,_tmpSavedAt,_tmpFolderId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeFolders(): Flow<List<ListeningFolderDto>> {
    val _sql: String = "SELECT * FROM listening_folders ORDER BY createdAt ASC"
    // Watches only listening_folders, so moving a video between folders does not re-emit this
    // list.
    return createFlow(__db, false, arrayOf("listening_folders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<ListeningFolderDto> = mutableListOf()
        // Folders arrive oldest createdAt first; an empty table gives an empty list.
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
        _stmt.close()
      }
    }
  }

  public override suspend fun folderById(id: String): ListeningFolderDto? {
    val _sql: String = "SELECT * FROM listening_folders WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: ListeningFolderDto?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ListeningFolderDto(_tmpId,_tmpName,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(id: String) {
    val _sql: String = "DELETE FROM listening_videos WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Removes only the listening_videos row; an unknown id deletes nothing and raises no
        // error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteFolder(id: String) {
    val _sql: String = "DELETE FROM listening_folders WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // This statement removes only the folder row and does not itself change folderId on any
        // video.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setFolder(videoId: String, folderId: String?) {
    val _sql: String = "UPDATE listening_videos SET folderId = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null folderId has to go through bindNull because bindText takes a non-null String. The
        // video then belongs to no folder.
        if (folderId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, folderId)
        }
        // The id placeholder comes second in the SQL, after SET folderId = ?, so it binds at index
        // 2.
        _argIndex = 2
        _stmt.bindText(_argIndex, videoId)
        // An unknown videoId updates no row and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
