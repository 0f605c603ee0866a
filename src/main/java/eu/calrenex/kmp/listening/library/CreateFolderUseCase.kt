package eu.calrenex.kmp.listening.library

import org.koin.core.annotation.Factory

/**
 * Creates a user-named folder, or does nothing when [name] is blank; returns the created folder,
 * or null when nothing was created.
 */
@Factory
class CreateFolderUseCase(private val repository: ListeningLibraryRepository) {
    suspend operator fun invoke(name: String): VideoFolder? {
        // Whitespace-only names count as blank; a kept name never has leading or trailing spaces.
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return null
        return repository.createFolder(trimmed)
    }
}
