package eu.calrenex.kmp.listening.data.library

import eu.calrenex.kmp.database.room.listening.ListeningDao
import eu.calrenex.kmp.database.room.listening.ListeningFolderDto
import eu.calrenex.kmp.database.room.listening.SavedVideoDto
import eu.calrenex.kmp.listening.library.ListeningLibraryRepository
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.library.VideoFolder
import kotlin.time.Clock
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single(binds = [ListeningLibraryRepository::class])
class ListeningLibraryRepositoryImpl(
    private val dao: ListeningDao,
) : ListeningLibraryRepository {

    override fun observeLibrary(): Flow<List<Video>> =
        dao.observeLibrary().map { rows -> rows.map(SavedVideoDto::toDomain) }

    override suspend fun videoById(id: String): Video? =
        dao.videoById(id)?.toDomain()

    override suspend fun save(video: Video) {
        dao.upsert(video.toDto())
    }

    override suspend fun remove(id: String) {
        dao.delete(id)
    }

    override fun observeFolders(): Flow<List<VideoFolder>> =
        dao.observeFolders().map { rows -> rows.map(ListeningFolderDto::toDomain) }

    /**
     * The returned folder is the one built here, not re-read from the database, and its creation
     * time is stored as epoch milliseconds.
     */
    override suspend fun createFolder(name: String): VideoFolder {
        val folder = VideoFolder(
            id = Uuid.random().toString(),
            name = name,
            createdAt = Clock.System.now(),
        )
        dao.upsertFolder(
            ListeningFolderDto(
                id = folder.id,
                name = folder.name,
                createdAt = folder.createdAt.toEpochMilliseconds(),
            ),
        )
        return folder
    }

    override suspend fun renameFolder(id: String, name: String) {
        // An unknown id returns without writing, and copy keeps the stored id and creation time,
        // changing only the name.
        val current = dao.folderById(id) ?: return
        dao.upsertFolder(current.copy(name = name))
    }

    override suspend fun deleteFolder(id: String) {
        // The folder's videos stay in the library, in no folder
        dao.observeLibrary().first().filter { it.folderId == id }.forEach { dao.setFolder(it.id, null) }
        // The folder is deleted only after its videos are detached, using one snapshot of the
        // library taken by first().
        dao.deleteFolder(id)
    }

    override suspend fun moveToFolder(videoId: String, folderId: String?) {
        dao.setFolder(videoId = videoId, folderId = folderId)
    }
}
