/*
 * Moves a saved video into a folder, or out of any when folderId is null.
 */
package eu.calrenex.kmp.listening.library

import org.koin.core.annotation.Factory

@Factory
class MoveVideoToFolderUseCase(private val repository: ListeningLibraryRepository) {
    suspend operator fun invoke(
        videoId: String,
        folderId: String?,
    ) = repository.moveToFolder(videoId, folderId)
}
