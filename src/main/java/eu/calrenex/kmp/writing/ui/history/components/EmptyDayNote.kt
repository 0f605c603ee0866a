/*
 * Shows a muted line of body text for a selected day that has nothing in it. The wording depends
 * on whether the day equals today.
 */
package eu.calrenex.kmp.writing.ui.history.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.PREVIEW_SELECTED_DAY
import eu.calrenex.kmp.writing.ui.PREVIEW_TODAY
import eu.calrenex.kmp.writing.ui.components.shortLabel
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_nothing_on_day
import eu.calrenex.kmp.writing.ui.generated.resources.writing_nothing_today_note
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource

/** A short note for a selected day with nothing in it. */
@Composable
fun EmptyDayNote(
    day: LocalDate,
    today: LocalDate,
    modifier: Modifier = Modifier,
) {
    // Plain LocalDate equality, so only the exact current date gets the today note.
    val text = if (day == today) {
        stringResource(Res.string.writing_nothing_today_note)
    } else {
        // For any other day, shortLabel() of the date fills the placeholder in
        // writing_nothing_on_day.
        stringResource(Res.string.writing_nothing_on_day, day.shortLabel())
    }
    Text(
        text = text,
        style = ArtyTheme.typography.body,
        color = ArtyColors.mutedText1,
        modifier = modifier,
    )
}

/**
 * Uses PREVIEW_SELECTED_DAY, so it shows the dated-label branch.
 */
@Preview(widthDp = 1440)
@Composable
private fun EmptyDayNotePreview() = ArtyTheme { EmptyDayNote(day = PREVIEW_SELECTED_DAY, today = PREVIEW_TODAY) }

/**
 * Passing the same date twice exercises the today branch.
 */
@Preview(widthDp = 1440)
@Composable
private fun EmptyDayNoteTodayPreview() = ArtyTheme { EmptyDayNote(day = PREVIEW_TODAY, today = PREVIEW_TODAY) }
