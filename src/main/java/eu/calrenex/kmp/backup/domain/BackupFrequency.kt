package eu.calrenex.kmp.backup.domain

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * How often the automatic backup runs: [interval] is the time that must pass after the last
 * backup, [id] the value stored in the settings.
 */
enum class BackupFrequency(val id: String, val interval: Duration) {
    /**
     * The ids are what the settings store. Renaming one makes fromId return null for values
     * already stored.
     */
    DAILY("daily", 1.days),
    EVERY_OTHER_DAY("every_other_day", 2.days),
    WEEKLY("weekly", 7.days),
    ;

    companion object {
        val DEFAULT: BackupFrequency = DAILY

        /** The frequency stored as [id], or null for an unknown value. */
        fun fromId(id: String): BackupFrequency? = entries.firstOrNull { it.id == id }
    }
}
