package eu.calrenex.kmp.backup.domain

import kotlin.time.Instant

/** A backup as it is displayed — its name and, drawn from it, its displayed
 * timestamp (date and time). */
data class BackupFile(
    val name: String,
    val createdAt: Instant,
    /** Size of the backup in bytes. */
    val sizeBytes: Long,
    /** True for a safety copy taken of the state a restore was about to
     * overwrite. */
    val takenBeforeRestore: Boolean = false,
)
