/*
 * Draws a full-width card with a header row, made of a tinted icon and a localized title, above
 * one bulleted line of text per pitfall string. Entries are shown in list order with no sorting or
 * filtering.
 */
package eu.calrenex.kmp.grammar.ui.theory.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_pitfalls

import org.jetbrains.compose.resources.stringResource

/**
 * Gold-accented card with a correction icon listing common pitfalls.
 */

private val SECTION_ICON_SIZE = 18.dp

/**
 * The caller's modifier comes first, then fillMaxWidth is added, so any width the caller sets is
 * overridden.
 */
@Composable
fun PitfallsCard(pitfalls: List<String>, modifier: Modifier = Modifier) {
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        // The space12 gap applies between the header and each pitfall line, not just once.
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services announce only the title text.
                Icon(
                    imageVector = ArtyIcons.correction,
                    contentDescription = null,
                    modifier = Modifier.size(SECTION_ICON_SIZE),
                    tint = ArtyColors.goldTextMedium,
                )
                Text(
                    text = stringResource(Res.string.grammar_pitfalls),
                    style = ArtyTheme.typography.cardTitle,
                    color = ArtyColors.inkText,
                )
            }
            // An empty list leaves only the header. Each entry is prefixed with a middle dot and
            // shown as given.
            pitfalls.forEach { pitfall ->
                Text(
                    text = "· $pitfall",
                    style = ArtyTheme.typography.body,
                    color = ArtyColors.mutedText3,
                )
            }
        }
    }
}
