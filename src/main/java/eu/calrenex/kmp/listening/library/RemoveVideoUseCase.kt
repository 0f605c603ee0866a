/*
 * Forgets a saved video by id, passing the id to the repository untrimmed.
 */
package eu.calrenex.kmp.listening.library

import org.koin.core.annotation.Factory

@Factory
class RemoveVideoUseCase(private val repository: ListeningLibraryRepository) {
    suspend operator fun invoke(id: String) = repository.remove(id)
}
