/*
 * Streams all user-named folders straight from the repository, adding nothing, unlike the library
 * observer.
 */
package eu.calrenex.kmp.listening.library

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ObserveFoldersUseCase(private val repository: ListeningLibraryRepository) {
    operator fun invoke(): Flow<List<VideoFolder>> = repository.observeFolders()
}
