package eu.calrenex.kmp.listening.library

import org.koin.core.annotation.Factory

/** Renames a folder, or does nothing when [name] is blank (the prior name is kept). */
@Factory
class RenameFolderUseCase(private val repository: ListeningLibraryRepository) {
    suspend operator fun invoke(
        id: String,
        name: String,
    ) {
        // Blank names are dropped here so no folder is renamed to whitespace.
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return
        repository.renameFolder(id, trimmed)
    }
}
