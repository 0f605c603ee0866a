/*
 * Builds the localized summary for the backup row. The automatic flag chooses the off text, the
 * frequency maps to a cadence label, and the last backup instant becomes a day, short-month and
 * hour:minute string in a time zone. Every function here reads Compose resources, so each must be
 * called during composition.
 */
package eu.calrenex.kmp.settings.ui.categories

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.BackupSettings
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_backup_frequency_daily
import eu.calrenex.kmp.settings.ui.generated.resources.settings_backup_frequency_every_other_day
import eu.calrenex.kmp.settings.ui.generated.resources.settings_backup_frequency_weekly
import eu.calrenex.kmp.settings.ui.generated.resources.settings_backup_moment
import eu.calrenex.kmp.settings.ui.generated.resources.settings_backup_moment_date
import eu.calrenex.kmp.settings.ui.generated.resources.settings_month_short
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_backup_last
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_backup_none_yet
import eu.calrenex.kmp.settings.ui.generated.resources.settings_summary_backup_off
import kotlin.text.padStart
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

/**
 * The Backup row's secondary line. "Off" when automatic backup is disabled; otherwise the cadence
 * label plus the last backup time, or a note that none has run yet.
 */
@Composable
internal fun BackupSettings.summary(): String {
    // Reading lastBackupAt once into a local lets the else branch use it as non-null, which a
    // smart cast on the property itself may not permit.
    val last = lastBackupAt
    return when {
        // The disabled state takes precedence over everything else, so a recorded backup time is
        // ignored while automatic backup is off.
        !automatic -> stringResource(Res.string.settings_summary_backup_off)
        last == null -> stringResource(
            Res.string.settings_summary_backup_none_yet, frequency.label(),
        )
        else -> stringResource(
            Res.string.settings_summary_backup_last, frequency.label(), last.asBackupMoment(),
        )
    }
}

@Composable
private fun BackupFrequency.label() = stringResource(
    when (this) {
        BackupFrequency.DAILY -> Res.string.settings_backup_frequency_daily
        BackupFrequency.EVERY_OTHER_DAY -> Res.string.settings_backup_frequency_every_other_day
        BackupFrequency.WEEKLY -> Res.string.settings_backup_frequency_weekly
    },
)

/** Day, short month name and time of day, in the given zone (the device's current zone by default). */
@Composable
private fun Instant.asBackupMoment(
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): String {
    val moment = toLocalDateTime(timeZone)
    // Only the minute is padded: 09:05 local time renders as "9:05", not "09:05".
    val minute = moment.minute.toString().padStart(MINUTE_DIGITS, '0')
    // Indexed by Month.ordinal, so the array must list twelve names starting with January.
    val months = stringArrayResource(Res.array.settings_month_short)
    val date = stringResource(
        Res.string.settings_backup_moment_date,
        moment.date.day.toString(), months[moment.date.month.ordinal],
    )
    // A further template joins date and time, leaving their order and separators to each
    // translation.
    return stringResource(Res.string.settings_backup_moment, date, "${moment.hour}:$minute")
}

private const val MINUTE_DIGITS = 2
