/*
 * Builds the header for the selected history day from AttemptHistoryUiState, placing a heading and
 * an optional score caption on the leading side of a HeaderRow and an optional clear button on its
 * action side. The heading and the caption read only state, while the button hands its click to
 * AttemptHistoryActions.onClear, so clearing goes through the caller's actions.
 */
package eu.calrenex.kmp.grammar.ui.history.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.organisms.artyMonthLabel
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_clear_day
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_day_summary
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_today
import eu.calrenex.kmp.grammar.ui.history.AttemptHistoryActions
import eu.calrenex.kmp.grammar.ui.history.AttemptHistoryUiState
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource

/**
 * The selected day's heading, its score summary, and the clear-day action — only
 * when the day has attempts to clear.
 */
@Composable
internal fun DayHeader(
    state: AttemptHistoryUiState,
    actions: AttemptHistoryActions,
    modifier: Modifier = Modifier,
) {
    // HeaderRow takes the text column as leading content and the button as actions; the outer
    // modifier is applied to the row.
    HeaderRow(
        leading = {
            Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4)) {
                // The heading says today only when selectedDay equals state.today; any other date
                // gets the day-and-month label.
                Text(
                    text = state.selectedDay.dayHeading(state.today),
                    style = ArtyTheme.typography.cardTitle,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                // A null dayScore omits the caption entirely, leaving only the heading; otherwise
                // it is split into correct and total, and the attempt count is passed as the third
                // format argument.
                state.dayScore?.let { (correct, total) ->
                    Text(
                        text =
                            stringResource(
                                Res.string.grammar_day_summary,
                                correct,
                                total,
                                state.attempts.size,
                            ),
                        style = ArtyTheme.typography.caption,
                        color = ArtyColors.mutedText1,
                    )
                }
            }
        },
        modifier = modifier,
        actions =
            {
                if (state.attempts.isNotEmpty()) {
                    // This button is not secondary (primary = false).
                    ArtyButton(
                        text = stringResource(Res.string.grammar_clear_day),
                        onClick = actions.onClear,
                        primary = false,
                        icon = ArtyIcons.delete,
                    )
                }
            },
    )
}

/**
 * Composable because both branches resolve their text through resources.
 */
@Composable
private fun LocalDate.dayHeading(today: LocalDate): String =
    if (this == today) {
        // For a different date the label is the day of the month followed by artyMonthLabel(), for
        // example 5 followed by that month's label.
        stringResource(Res.string.grammar_today)
    } else {
        "$day ${artyMonthLabel()}"
    }
