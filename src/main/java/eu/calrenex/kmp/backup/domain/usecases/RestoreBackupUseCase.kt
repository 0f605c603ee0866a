package eu.calrenex.kmp.backup.domain.usecases

import eu.calrenex.kmp.backup.domain.BackupRepository
import eu.calrenex.kmp.backup.domain.RestoreOutcome
import org.koin.core.annotation.Factory

/**
 * Bringing data back.
 *
 * Two entry points, because there are two ways data can come back in: a kept copy, restored by its
 * filename, or the bytes of a file the user selected.
 */
@Factory
class RestoreBackupUseCase(private val backups: BackupRepository) {
    /**
     * Both entry points return a RestoreOutcome, so callers treat the two sources alike.
     */
    suspend fun fromKept(name: String): RestoreOutcome = backups.restore(name)

    /**
     * Raw bytes from a user-picked file go to import_, unlike fromKept, which restores by name.
     */
    suspend fun fromFile(bytes: ByteArray): RestoreOutcome = backups.import_(bytes)
}
