package eu.calrenex.kmp.backup.domain.usecases

import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.BackupRepository
import org.koin.core.annotation.Factory

/** Changes the backup schedule — the frequency preference and the on/off toggle. */
@Factory
class SetBackupScheduleUseCase(private val backups: BackupRepository) {
    /**
     * Frequency and the on/off toggle are stored through separate repository calls.
     */
    suspend fun setFrequency(frequency: BackupFrequency) = backups.setFrequency(frequency)

    /**
     * Turning automatic backups off leaves the chosen frequency as it was.
     */
    suspend fun setAutomatic(enabled: Boolean) = backups.setAutomatic(enabled)
}
