/*
 * Shows one statistic on a card: the value in large headline type over a muted caption label,
 * spaced by space4.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/** A small card with one figure, shown as given, over its [label]. */
@Composable
fun StatCard(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
) {
    ArtyCard(modifier = modifier) {
        // The Column puts each Text on its own line, with the label directly under the value.
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4)) {
            Text(text = value, style = ArtyTheme.typography.headlineH1, color = ArtyColors.inkText)
            Text(text = label, style = ArtyTheme.typography.caption, color = ArtyColors.mutedText3)
        }
    }
}
