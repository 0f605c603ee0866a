/*
 * Exposes the repository's list of kept backups as a Koin factory use case.
 */
package eu.calrenex.kmp.backup.domain.usecases

import eu.calrenex.kmp.backup.domain.BackupFile
import eu.calrenex.kmp.backup.domain.BackupRepository
import org.koin.core.annotation.Factory

/** Lists the backups kept on-device. */
@Factory
class ListBackupsUseCase(private val backups: BackupRepository) {
    /**
     * Returns the repository's list as it is, with no sorting or filtering.
     */
    suspend operator fun invoke(): List<BackupFile> = backups.backups()
}
