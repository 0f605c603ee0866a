/*
 * Deletes a folder by id, passing the id to the repository unchanged.
 */
package eu.calrenex.kmp.listening.library

import org.koin.core.annotation.Factory

@Factory
class DeleteFolderUseCase(private val repository: ListeningLibraryRepository) {
    suspend operator fun invoke(id: String) = repository.deleteFolder(id)
}
