/*
 * Exposes backup creation as a Koin factory use case that hands the call straight to
 * BackupRepository.
 */
package eu.calrenex.kmp.backup.domain.usecases

import eu.calrenex.kmp.backup.domain.BackupFile
import eu.calrenex.kmp.backup.domain.BackupRepository
import org.koin.core.annotation.Factory

/** Creates a backup right now. */
@Factory
class CreateBackupUseCase(private val backups: BackupRepository) {
    /**
     * Any exception thrown by createBackup reaches the caller unchanged.
     */
    suspend operator fun invoke(): BackupFile = backups.createBackup()
}
