package eu.calrenex.kmp.speaking.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_date_short
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_month_short
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_turns_many
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_turns_one
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

/**
 * Minutes are zero-padded to two digits so 18:05 does not render as "18:5"; hours are left
 * unpadded.
 */
private const val MINUTE_DIGITS = 2

/**
 * Compact time-of-day for the dialogs list ("18:42"), rendered in [timeZone].
 *
 * Defaults to the system zone.
 */
public fun Instant.timeLabel(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    // Conversion happens in the given zone, so the same instant can show a different hour on
    // devices in other zones.
    val local = toLocalDateTime(timeZone)
    val minute = local.minute.toString().padStart(MINUTE_DIGITS, '0')
    return "${local.hour}:$minute"
}

/** Compact day-and-month label for the dialogs list. */
@Composable
public fun LocalDate.shortLabel(): String {
    // Indexed by the month's ordinal, so the array must list exactly twelve names starting with
    // January; a shorter array throws.
    val months = stringArrayResource(Res.array.speaking_month_short)
    return stringResource(Res.string.speaking_date_short, day.toString(), months[month.ordinal])
}

/** Message-count label for the dialogs list, with a singular form for one message. */
@Composable
public fun ConversationHeld.lengthLabel(): String = if (messageCount == 1) {
    // Exactly one gets its own string; zero and every larger count fall through to the plural form
    // with the number filled in.
    stringResource(Res.string.speaking_turns_one)
} else {
    stringResource(Res.string.speaking_turns_many, messageCount)
}
