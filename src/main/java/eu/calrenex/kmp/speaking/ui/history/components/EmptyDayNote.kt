/*
 * Shows one muted body-text line saying the selected day has no dialogs, plus two previews
 * covering both of its branches. EmptyDayNote uses a today-specific message when the day is today,
 * and otherwise a message filled with the day's short label. Both previews wrap it in ArtyTheme so
 * the theme typography and colours are available.
 */
package eu.calrenex.kmp.speaking.ui.history.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.PREVIEW_SELECTED_DAY
import eu.calrenex.kmp.speaking.ui.PREVIEW_TODAY
import eu.calrenex.kmp.speaking.ui.components.shortLabel
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_nothing_on_day
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_nothing_today_note
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource

@Composable
fun EmptyDayNote(
    day: LocalDate,
    today: LocalDate,
    modifier: Modifier = Modifier,
) {
    // LocalDate equality compares year, month and day, so only the exact current date gets the
    // today note; any other day, past or future, gets the labelled message.
    val text = if (day == today) {
        stringResource(Res.string.speaking_nothing_today_note)
    } else {
        stringResource(Res.string.speaking_nothing_on_day, day.shortLabel())
    }
    Text(
        text = text,
        style = ArtyTheme.typography.body,
        color = ArtyColors.mutedText1,
        modifier = modifier,
    )
}

/**
 * Uses PREVIEW_SELECTED_DAY as the day, so it shows the labelled message whenever that date
 * differs from PREVIEW_TODAY.
 */
@Preview(widthDp = 480)
@Composable
private fun EmptyDayNotePreview() {
    ArtyTheme {
        EmptyDayNote(
            day = PREVIEW_SELECTED_DAY,
            today = PREVIEW_TODAY,
        )
    }
}

/**
 * Passes the same date as both day and today, so this preview always shows the today note.
 */
@Preview(widthDp = 480)
@Composable
private fun EmptyDayNoteTodayPreview() {
    ArtyTheme {
        EmptyDayNote(
            day = PREVIEW_TODAY,
            today = PREVIEW_TODAY,
        )
    }
}
