package eu.calrenex.kmp.backup.domain

import kotlinx.coroutines.flow.Flow

/**
 * Reads/writes the backup schedule, and lists / reads / writes the backup files
 * themselves.
 */
interface BackupRepository {
    /** Live backup settings. */
    fun observeSettings(): Flow<BackupSettings>

    /**
     * Turns the automatic schedule on or off; with it off, isDue is always false whatever the last
     * backup time.
     */
    suspend fun setAutomatic(enabled: Boolean)

    /**
     * Changes how long must pass after the last backup before the next automatic one is due.
     */
    suspend fun setFrequency(frequency: BackupFrequency)

    /** Available backups. */
    suspend fun backups(): List<BackupFile>

    /** Writes a new backup and returns the created entry. */
    suspend fun createBackup(): BackupFile

    /** Deletes one backup. */
    suspend fun delete(name: String)

    /** Restores from the named backup. */
    suspend fun restore(name: String): RestoreOutcome

    /** Raw bytes of the named backup, for the user to export or share. */
    suspend fun exportable(name: String): ByteArray?

    /** Imports a backup file the user chose. */
    suspend fun import_(bytes: ByteArray): RestoreOutcome
}
