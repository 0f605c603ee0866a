package eu.calrenex.kmp.backup.domain.usecases

import eu.calrenex.kmp.backup.domain.BackupRepository
import org.koin.core.annotation.Factory

/** Removes a kept backup by its name. */
@Factory
class DeleteBackupUseCase(private val backups: BackupRepository) {
    /**
     * Returns whatever the repository's delete yields; nothing is checked here first.
     */
    suspend operator fun invoke(name: String) = backups.delete(name)
}
