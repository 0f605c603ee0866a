package eu.calrenex.kmp.listening.library

import kotlinx.coroutines.flow.Flow

/**
 * Storage for saved videos and the user-named folders that group them; videos and folders are
 * addressed by stable string ids.
 */
interface ListeningLibraryRepository {
    /** All saved videos. */
    fun observeLibrary(): Flow<List<Video>>

    /** The saved video with the given stable id, or null when it is not in the library. */
    suspend fun videoById(id: String): Video?

    /** Saves a video. */
    suspend fun save(video: Video)

    /** Forgets a saved video. */
    suspend fun remove(id: String)

    /** All user-named folders. */
    fun observeFolders(): Flow<List<VideoFolder>>

    /** Creates a user-named folder and returns it. */
    suspend fun createFolder(name: String): VideoFolder

    /**
     * Gives an existing folder a new name; callers pass an already trimmed, non-blank name.
     */
    suspend fun renameFolder(
        id: String,
        name: String,
    )

    /** Deletes a folder. */
    suspend fun deleteFolder(id: String)

    /** Moves a saved video into a folder, or out of any folder when [folderId] is null. */
    suspend fun moveToFolder(
        videoId: String,
        folderId: String?,
    )
}
