/*
 * Declares the saved-video library and its folders: videos listed newest savedAt first, folders
 * oldest createdAt first, lookups by id, upserts that replace on conflict, deletes, and setFolder
 * to move a video. ListeningDao_Impl runs each statement declared here.
 */
package eu.calrenex.kmp.database.room.listening

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ListeningDao {

    /** Most recently saved first. */
    @Query("SELECT * FROM listening_videos ORDER BY savedAt DESC")
    fun observeLibrary(): Flow<List<SavedVideoDto>>

    @Query("SELECT * FROM listening_videos WHERE id = :id")
    suspend fun videoById(id: String): SavedVideoDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(video: SavedVideoDto)

    /**
     * Deletes only the video row with this id; an unknown id changes nothing.
     */
    @Query("DELETE FROM listening_videos WHERE id = :id")
    suspend fun delete(id: String)

    /** Oldest folder first. */
    @Query("SELECT * FROM listening_folders ORDER BY createdAt ASC")
    fun observeFolders(): Flow<List<ListeningFolderDto>>

    /**
     * REPLACE rewrites a conflicting folder row whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertFolder(folder: ListeningFolderDto)

    @Query("SELECT * FROM listening_folders WHERE id = :id")
    suspend fun folderById(id: String): ListeningFolderDto?

    @Query("DELETE FROM listening_folders WHERE id = :id")
    suspend fun deleteFolder(id: String)

    /** A null folderId takes the video out of every folder. */
    @Query("UPDATE listening_videos SET folderId = :folderId WHERE id = :videoId")
    suspend fun setFolder(videoId: String, folderId: String?)
}
