/*
 * Looks up a saved video by stable id, returning null when absent.
 */
package eu.calrenex.kmp.listening.library

import org.koin.core.annotation.Factory

@Factory
class GetVideoUseCase(private val repository: ListeningLibraryRepository) {
    suspend operator fun invoke(id: String): Video? = repository.videoById(id)
}
