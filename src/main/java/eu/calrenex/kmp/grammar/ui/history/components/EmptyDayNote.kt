/*
 * Shows a single muted line of text for a history day with no attempts. A day equal to today gets
 * its own note without a date, and any other day gets a note that includes that day's short label.
 */
package eu.calrenex.kmp.grammar.ui.history.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.components.shortLabel
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_nothing_on_day
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_nothing_today_note
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource

/** The muted one-liner shown when the selected day has no attempts. */
@Composable
fun EmptyDayNote(
    day: LocalDate,
    today: LocalDate,
    modifier: Modifier = Modifier,
) {
    // The choice relies only on the two dates being equal, so the caller must pass the same today
    // value the rest of the screen uses.
    val note =
        if (day == today) {
            stringResource(Res.string.grammar_nothing_today_note)
        } else {
            // The short label fills the resource's placeholder.
            stringResource(Res.string.grammar_nothing_on_day, day.shortLabel())
        }
    // The caller's modifier goes on the text itself.
    Text(
        text = note,
        style = ArtyTheme.typography.body,
        color = ArtyColors.mutedText1,
        modifier = modifier,
    )
}
