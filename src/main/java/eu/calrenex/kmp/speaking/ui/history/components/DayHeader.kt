/*
 * Builds the heading for the day selected in the dialog history, and a two-step way to clear that
 * day. DayHeader keeps no state of its own. It reads everything from DialogHistoryUiState and
 * passes every tap to DialogHistoryActions. The inline confirm card appears or disappears only
 * when the caller's state changes its flag. The previews at the end render it from one shared
 * state, changing only a field or two for each case.
 */
package eu.calrenex.kmp.speaking.ui.history.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.organisms.artyMonthLabel
import eu.calrenex.kmp.design.components.organisms.firstOfMonth
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.PREVIEW_CONVERSATIONS_HELD
import eu.calrenex.kmp.speaking.ui.PREVIEW_SELECTED_DAY
import eu.calrenex.kmp.speaking.ui.PREVIEW_TODAY
import eu.calrenex.kmp.speaking.ui.components.shortLabel
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_clear_day
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_clear_day_confirm
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_clear_day_dismiss
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_clear_day_message
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_today
import eu.calrenex.kmp.speaking.ui.history.DialogHistoryActions
import eu.calrenex.kmp.speaking.ui.history.DialogHistoryUiState
import eu.calrenex.kmp.speaking.ui.history.NoDialogHistoryActions
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource

/**
 * The selected day's name — "Today" rather than a bare date when it is today; any other day reads
 * as its day of month followed by its month label.
 */
@Composable
fun LocalDate.dayHeading(today: LocalDate): String = if (this == today) {
    // Equality is a plain LocalDate comparison, so only the exact same calendar date gets this
    // label. A date on day 5 of some month yields "5 " followed by whatever artyMonthLabel
    // returns.
    stringResource(Res.string.speaking_today)
} else {
    "${day} ${artyMonthLabel()}"
}

/**
 * The selected day's name, and the one way to clear it.
 *
 * Clearing removes everything logged on the day, so it is not done straight away: the confirm
 * sits inline below the header until it is accepted or dismissed.
 */
@Composable
fun DayHeader(state: DialogHistoryUiState, actions: DialogHistoryActions, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
    ) {
        // HeaderRow receives the heading as leading content and the clear button as actions
        // content.
        HeaderRow(
            actions = {
                // Only offered when there is something to clear.
                if (state.conversationHelds.isNotEmpty()) {
                    // The button calls clearDay directly. This composable does not show the
                    // confirm card itself; that waits for isConfirmingClear in the next state.
                    ArtyButton(
                        stringResource(Res.string.speaking_clear_day),
                        actions::clearDay,
                        primary = false,
                        icon = ArtyIcons.delete,
                    )
                }
            },
            leading = {
                Text(
                    text = state.selectedDay.dayHeading(state.today),
                    style = ArtyTheme.typography.cardTitle,
                    color = MaterialTheme.colorScheme.onBackground,
                )
            },
        )
        // The card depends only on this flag, not on whether conversationHelds is non-empty.
        if (state.isConfirmingClear) {
            ArtyCard(modifier = Modifier.fillMaxWidth()) {
                Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
                    // The arguments are passed in order, count first and short date second, so
                    // they must match the placeholders in the message resource. Three entries on
                    // the selected day give a count of 3.
                    Text(
                        text = stringResource(
                            Res.string.speaking_clear_day_message,
                            state.conversationHelds.size,
                            state.selectedDay.shortLabel(),
                        ),
                        style = ArtyTheme.typography.body,
                        color = ArtyColors.inkText,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
                    ) {
                        // Confirm uses the button's default primary style, while dismiss is marked
                        // secondary.
                        ArtyButton(stringResource(Res.string.speaking_clear_day_confirm), actions::confirmClearDay)
                        ArtyButton(
                            stringResource(Res.string.speaking_clear_day_dismiss),
                            actions::dismissClearDay,
                            primary = false,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun DayHeaderPreviewContent(state: DialogHistoryUiState) {
    ArtyTheme {
        // The previews pass NoDialogHistoryActions as the actions, so no handler from the screen
        // is needed.
        DayHeader(state = state, actions = NoDialogHistoryActions)
    }
}

/**
 * This is the base state that every preview copies. The month is the first of today's month, and
 * isConfirmingClear keeps its default.
 */
private val PREVIEW_STATE = DialogHistoryUiState(
    today = PREVIEW_TODAY,
    month = PREVIEW_TODAY.firstOfMonth(),
    selectedDay = PREVIEW_SELECTED_DAY,
    conversationHelds = PREVIEW_CONVERSATIONS_HELD,
)

/**
 * A width of 1440 dp renders the header row at a wide layout.
 */
@Preview(widthDp = 1440)
@Composable
private fun DayHeaderPreview() = DayHeaderPreviewContent(PREVIEW_STATE)

/**
 * Today selected with nothing logged: the heading reads as today and no clear action is offered.
 */
@Preview(widthDp = 1440)
@Composable
private fun DayHeaderTodayEmptyPreview() =
    DayHeaderPreviewContent(PREVIEW_STATE.copy(selectedDay = PREVIEW_TODAY, conversationHelds = emptyList()))

/**
 * Only the flag changes here, so the card shows the count of the preview conversations for the
 * preview's selected day.
 */
@Preview(widthDp = 1440)
@Composable
private fun DayHeaderConfirmingPreview() =
    DayHeaderPreviewContent(PREVIEW_STATE.copy(isConfirmingClear = true))
