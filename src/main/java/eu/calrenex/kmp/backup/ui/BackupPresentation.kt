/*
 * Turns backup domain values into localized display strings for the backup settings UI: byte
 * counts, instants, the settings summary, per-file lines and frequency dropdown options. The
 * helpers build on each other: summary and subline format times through asBackupMoment, subline
 * also uses asFileSize, and asOption joins label with the private description. All text comes from
 * generated string resources, so every helper is composable and must run inside composition.
 */
package eu.calrenex.kmp.backup.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.backup.domain.BackupFile
import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.BackupSettings
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_frequency_daily
import eu.calrenex.kmp.backup.ui.generated.resources.backup_frequency_daily_description
import eu.calrenex.kmp.backup.ui.generated.resources.backup_frequency_every_other_day
import eu.calrenex.kmp.backup.ui.generated.resources.backup_frequency_every_other_day_description
import eu.calrenex.kmp.backup.ui.generated.resources.backup_frequency_weekly
import eu.calrenex.kmp.backup.ui.generated.resources.backup_frequency_weekly_description
import eu.calrenex.kmp.backup.ui.generated.resources.backup_moment
import eu.calrenex.kmp.backup.ui.generated.resources.backup_moment_date
import eu.calrenex.kmp.backup.ui.generated.resources.backup_month_short
import eu.calrenex.kmp.backup.ui.generated.resources.backup_size_kilobytes
import eu.calrenex.kmp.backup.ui.generated.resources.backup_size_megabytes
import eu.calrenex.kmp.backup.ui.generated.resources.backup_subline
import eu.calrenex.kmp.backup.ui.generated.resources.backup_subline_before_restore
import eu.calrenex.kmp.backup.ui.generated.resources.backup_summary_last
import eu.calrenex.kmp.backup.ui.generated.resources.backup_summary_none_yet
import eu.calrenex.kmp.backup.ui.generated.resources.backup_summary_off
import eu.calrenex.kmp.design.components.settings.DropdownOption
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

/** Whole kilobytes (at least 1) below one megabyte, whole megabytes above. */
@Composable
internal fun Long.asFileSize(): String {
    // Uses binary units of 1024. For example, 1,572,864 bytes gives kb 1536.0 and mb 1.5.
    val kb = this / 1024.0
    val mb = kb / 1024.0
    // The test uses the fractional kilobyte value, so 1023.9 KB still shows as kilobytes. Above
    // that, megabytes are truncated, so 1.5 shows as 1.
    return if (kb < 1024) {
        // Anything under 1024 bytes has kb below 1, which would truncate to 0. The floor makes it
        // show as 1.
        stringResource(Res.string.backup_size_kilobytes, kb.toInt().coerceAtLeast(1))
    } else {
        stringResource(Res.string.backup_size_megabytes, mb.toInt())
    }
}

/** Day, short month name and hour:minute in the given time zone. */
@Composable
internal fun Instant.asBackupMoment(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): String {
    val local = toLocalDateTime(timeZone)
    // Pads the minute so 9:05 doesn't show as 9:5. The hour is left unpadded.
    val minutes = local.minute.toString().padStart(2, '0')
    // The ordinal is zero-based, so the array must list twelve short month names in calendar
    // order, starting with January.
    val month = stringArrayResource(Res.array.backup_month_short)[local.date.month.ordinal]
    val date = stringResource(Res.string.backup_moment_date, local.date.day.toString(), month)
    return stringResource(Res.string.backup_moment, date, "${local.hour}:$minutes")
}

/** The one-line summary: off, not run yet, or when it last ran. */
@Composable
internal fun BackupSettings.summary(): String {
    // Copied to a local so the null check below smart-casts it to non-null for the else branch.
    val last = lastBackupAt
    return when {
        // When backups are off, that wins, and any recorded last backup is not shown.
        !automatic -> stringResource(Res.string.backup_summary_off)
        last == null -> stringResource(Res.string.backup_summary_none_yet, frequency.label())
        else -> stringResource(
            Res.string.backup_summary_last,
            frequency.label(),
            last.asBackupMoment(),
        )
    }
}

/** An entry's line: the moment it was taken and its size, marked when it was taken
 *  before a restore. */
@Composable
internal fun BackupFile.subline(): String {
    val facts = stringResource(
        Res.string.backup_subline,
        createdAt.asBackupMoment(),
        sizeBytes.asFileSize(),
    )
    // The before-restore string wraps the whole moment-and-size text rather than adding to it.
    return if (takenBeforeRestore) {
        stringResource(Res.string.backup_subline_before_restore, facts)
    } else {
        facts
    }
}

/** Pairs a frequency with its label and description. */
@Composable
internal fun BackupFrequency.asOption(): DropdownOption<BackupFrequency> =
    DropdownOption(
        value = this,
        label = label(),
        description = description(),
    )

@Composable
internal fun BackupFrequency.label(): String = stringResource(
    when (this) {
        // The when covers every constant with no else. A new frequency won't compile until it is
        // mapped here and in description.
        BackupFrequency.DAILY -> Res.string.backup_frequency_daily
        BackupFrequency.EVERY_OTHER_DAY -> Res.string.backup_frequency_every_other_day
        BackupFrequency.WEEKLY -> Res.string.backup_frequency_weekly
    },
)

/**
 * Used only by asOption, so descriptions appear only in the dropdown.
 */
@Composable
private fun BackupFrequency.description(): String = stringResource(
    when (this) {
        BackupFrequency.DAILY -> Res.string.backup_frequency_daily_description
        BackupFrequency.EVERY_OTHER_DAY -> Res.string.backup_frequency_every_other_day_description
        BackupFrequency.WEEKLY -> Res.string.backup_frequency_weekly_description
    },
)
