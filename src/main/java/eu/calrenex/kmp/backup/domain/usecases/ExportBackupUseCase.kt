package eu.calrenex.kmp.backup.domain.usecases

import eu.calrenex.kmp.backup.domain.BackupRepository
import org.koin.core.annotation.Factory

/** Reads a kept backup's bytes so the UI can export them. */
@Factory
class ExportBackupUseCase(private val backups: BackupRepository) {
    /**
     * Null comes straight from the repository, so callers must handle a missing backup.
     */
    suspend operator fun invoke(name: String): ByteArray? = backups.exportable(name)
}
