/*
 * Picks the title text from the attempt count and fills the two HeaderRow slots. It keeps no
 * state: the caller supplies the count and the navigation callback on each recomposition.
 */
package eu.calrenex.kmp.grammar.ui.topics.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_other_days
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_today
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_today_count

import org.jetbrains.compose.resources.stringResource

/**
 * Header for the today panel: a shortcut to other days on the leading edge
 * and a title with today's attempt count, rendered via the design-system
 * [HeaderRow].
 */
@Composable
fun TodayHeader(
    count: Int,
    onNavigateToHistory: () -> Unit,
    modifier: Modifier = Modifier,
) {
    HeaderRow(
        modifier = modifier,
        leading = {
            ArtyIconButton(
                icon = ArtyIcons.date,
                contentDescription = stringResource(Res.string.grammar_other_days),
                onClick = onNavigateToHistory,
            )
        },
        actions = {
            Text(
                text = if (count == 0) {
                    // A count of exactly zero shows the plain title with no number.
                    stringResource(Res.string.grammar_today)
                } else {
                    // Any nonzero count is passed as the format argument. For example, 3 fills
                    // grammar_today_count with 3. A negative count also takes this branch.
                    stringResource(Res.string.grammar_today_count, count)
                },
                style = ArtyTheme.typography.cardTitle,
                color = MaterialTheme.colorScheme.onBackground,
            )
        },
    )
}
