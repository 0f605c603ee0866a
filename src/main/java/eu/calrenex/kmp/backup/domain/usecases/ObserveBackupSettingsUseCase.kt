/*
 * Exposes the repository's backup settings stream as a Koin factory use case for observers.
 */
package eu.calrenex.kmp.backup.domain.usecases

import eu.calrenex.kmp.backup.domain.BackupRepository
import eu.calrenex.kmp.backup.domain.BackupSettings
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/** Streams the user's backup settings. */
@Factory
class ObserveBackupSettingsUseCase(private val backups: BackupRepository) {
    /**
     * Not a suspend function, since it only returns the Flow; values arrive as the caller collects
     * it.
     */
    operator fun invoke(): Flow<BackupSettings> = backups.observeSettings()
}
