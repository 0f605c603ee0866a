/*
 * Renders one past exercise attempt as a tappable card that calls onOpen when pressed. A row shows
 * a decorative result icon, a text column with the attempt's completion label and subline, and the
 * score at the end, colored green or red depending on whether isPass reports a pass.
 */
package eu.calrenex.kmp.grammar.ui.takes.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.components.attemptLabel
import eu.calrenex.kmp.grammar.ui.components.isPass
import eu.calrenex.kmp.grammar.ui.components.subline

/** Past-take card. */
@Composable
fun TakeRow(
    attempt: ExerciseAttempt,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters: clip comes before clickable, so the press ripple stays inside
    // the large card shape instead of spilling out as a rectangle.
    ArtyCard(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardLarge)
            .clickable(onClick = onOpen),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription marks the icon as decorative, so screen readers skip it
            // and read only the texts.
            Icon(
                imageVector = ArtyIcons.exerciseResult,
                contentDescription = null,
                modifier = Modifier.size(ArtyTheme.spacing.space28),
                tint = ArtyColors.goldTextDeep,
            )

            // weight(1f) gives the column all width left after the icon and score, so the score
            // stays pinned at the end at its natural width.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = attempt.completedAt.attemptLabel(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = ArtyTheme.typography.cardTitle,
                )
                // The subline is capped at two lines, and longer text is cut off.
                Text(
                    text = attempt.subline(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    style = ArtyTheme.typography.caption,
                )
            }

            // The score color comes from isPass alone, not from comparing correct with total here.
            val correctionColor = if (attempt.isPass()) {
                ArtyColors.correctionGreen
            } else {
                ArtyColors.correctionRed
            }
            // The score shows raw counts, so 7 right out of 10 reads "7/10".
            Text(
                text = "${attempt.correct}/${attempt.total}",
                color = correctionColor,
                style = ArtyTheme.typography.cardTitle,
            )
        }
    }
}
