/*
 * Builds a screen header for the grammar screens. It wraps the design system's HeaderRow and puts
 * a back button next to a section title in its main slot. Trailing actions go straight to
 * HeaderRow.
 */
package eu.calrenex.kmp.grammar.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_back
import org.jetbrains.compose.resources.stringResource

/** A header row with a back button and the title, plus optional trailing actions. */
@Composable
fun BackHeader(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable () -> Unit = {},
) {
    // The caller's modifier and actions go to the outer HeaderRow, not to the inner row.
    HeaderRow(actions = actions, modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The button label comes from the grammar_back resource, and a tap calls onBack
            // directly.
            ArtyBackButton(
                text = stringResource(Res.string.grammar_back),
                onClick = onBack,
            )
            SectionHeader(
                title = title,
                modifier = Modifier.weight(1f),
            )
        }
    }
}
