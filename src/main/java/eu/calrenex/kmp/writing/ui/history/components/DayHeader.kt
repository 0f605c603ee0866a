/*
 * Renders the heading row for the day selected in the writing history screen. DayHeader reads
 * selectedDay, today and submissions from WritingHistoryUiState: the title text comes from the
 * dayHeading extension, and a clear-day button is placed in the row's actions slot only when
 * submissions is non-empty. The two previews cover a day with sample submissions and today with
 * none.
 */
package eu.calrenex.kmp.writing.ui.history.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.organisms.artyMonthLabel
import eu.calrenex.kmp.design.components.organisms.firstOfMonth
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.PREVIEW_SELECTED_DAY
import eu.calrenex.kmp.writing.ui.PREVIEW_SUBMISSIONS
import eu.calrenex.kmp.writing.ui.PREVIEW_TODAY
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_clear_day
import eu.calrenex.kmp.writing.ui.generated.resources.writing_today
import eu.calrenex.kmp.writing.ui.history.NoWritingHistoryActions
import eu.calrenex.kmp.writing.ui.history.WritingHistoryActions
import eu.calrenex.kmp.writing.ui.history.WritingHistoryUiState
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource

/**
 * Sample state with PREVIEW_SUBMISSIONS attached, so the clear button shows when that list is
 * non-empty; month is the first of PREVIEW_TODAY's month.
 */
private val PREVIEW_STATE = WritingHistoryUiState(
    today = PREVIEW_TODAY,
    month = PREVIEW_TODAY.firstOfMonth(),
    selectedDay = PREVIEW_SELECTED_DAY,
    submissions = PREVIEW_SUBMISSIONS,
)

/** The selected-day heading, plus the clear-day button when there's something to clear. */
@Composable
fun DayHeader(
    state: WritingHistoryUiState,
    actions: WritingHistoryActions,
    modifier: Modifier = Modifier,
) {
    HeaderRow(
        modifier = modifier,
        actions = {
            if (state.submissions.isNotEmpty()) {
                // onClick takes actions.onClear itself rather than calling it, so clearing happens
                // only when the button is tapped.
                ArtyButton(
                    text = stringResource(Res.string.writing_clear_day),
                    onClick = actions.onClear,
                    primary = false,
                    icon = ArtyIcons.delete,
                )
            }
        },
    ) {
        // The heading compares selectedDay with state.today, so the same date can read "Today" or
        // a dated label depending on today.
        Text(
            text = state.selectedDay.dayHeading(state.today),
            style = ArtyTheme.typography.cardTitle,
            color = MaterialTheme.colorScheme.onBackground,
        )
    }
}

/** "Today" for today, otherwise the day number followed by the month label. */
@Composable
fun LocalDate.dayHeading(today: LocalDate): String = if (this == today) {
    // Exact LocalDate equality picks this branch. Any other date, past or future, takes the else
    // branch, where day 14 gives "14 " followed by artyMonthLabel() of that same date.
    stringResource(Res.string.writing_today)
} else {
    "$day ${artyMonthLabel()}"
}

@Preview(widthDp = 1440)
@Composable
private fun DayHeaderPreview() = ArtyTheme {
    DayHeader(PREVIEW_STATE, NoWritingHistoryActions)
}

@Preview(widthDp = 1440)
@Composable
private fun DayHeaderTodayEmptyPreview() = ArtyTheme {
    // Today with nothing written — no clear button, heading reads "Today".
    DayHeader(WritingHistoryUiState(today = PREVIEW_TODAY, month = PREVIEW_TODAY.firstOfMonth(), selectedDay = PREVIEW_TODAY), NoWritingHistoryActions)
}
