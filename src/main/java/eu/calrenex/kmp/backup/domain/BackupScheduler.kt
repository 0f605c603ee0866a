package eu.calrenex.kmp.backup.domain

/**
 * Runs the automatic backup when one is due.
 */
interface BackupScheduler {
    /**
     * Takes no time argument, so the due check is made against the clock inside the
     * implementation.
     */
    fun runIfDue()
}
