package eu.calrenex.kmp.backup.domain

import kotlin.time.Instant

/** Number of backups kept. */
const val BACKUPS_KEPT = 10

/** Backup schedule settings. */
data class BackupSettings(
    /** Whether backups run automatically; on by default. */
    val automatic: Boolean = true,
    val frequency: BackupFrequency = BackupFrequency.DEFAULT,
    /** null = none yet: the next automatic backup is due at once. */
    val lastBackupAt: Instant? = null,
) {
    /**
     * Whether the automatic backup is owed at [now]: automatic backups are on,
     * and either none was taken yet or at least the frequency's interval has
     * passed since the last one.
     */
    fun isDue(now: Instant): Boolean =
        when {
            // Checked first, so a missing last backup never triggers a backup while automatic
            // backups are off.
            !automatic -> false
            // A null time has nothing to subtract from, so it counts as overdue.
            lastBackupAt == null -> true
            else -> now - lastBackupAt >= frequency.interval
        }
}
