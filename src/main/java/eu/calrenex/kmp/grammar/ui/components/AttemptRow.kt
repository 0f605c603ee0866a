/*
 * Draws one saved exercise attempt as a tappable card row and passes taps to the two callbacks the
 * caller supplies. A tap anywhere on the card calls onOpen, while the trash button calls onDelete.
 * The row reads fields and helper results from the ExerciseAttempt but holds no state of its own,
 * so the caller owns the list and decides what opening and deleting do.
 */
package eu.calrenex.kmp.grammar.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_delete_result
import org.jetbrains.compose.resources.stringResource

/**
 * Square hit area of the delete button, kept larger than the glyph so the target stays easy to
 * press.
 */
private val ROW_TAP_TARGET = 44.dp
/**
 * Size of the trash glyph, drawn centered inside the larger tap target.
 */
private val ROW_ICON_SIZE = 20.dp

/**
 * Saved exercise-result entry: an icon, the topic title with its level chip and a
 * time/subline caption below, the score colored by pass/fail, and a delete button.
 * The whole card opens the result.
 */
@Composable
fun AttemptRow(
    attempt: ExerciseAttempt,
    onOpen: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before clickable so the press ripple follows the large-card shape rather than
    // the card's rectangular bounds.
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
            Icon(
                imageVector = ArtyIcons.exerciseResult,
                contentDescription = null, // decorative -- the row label below carries the meaning
                modifier = Modifier.size(ArtyTheme.spacing.space28),
                tint = ArtyColors.goldTextDeep,
            )
            // weight(1f) gives this column all the width left after the icon, score and delete
            // button. A long title or caption therefore wraps here while the score and button keep
            // their place at the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = attempt.topicTitle,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = ArtyTheme.typography.cardTitle,
                    )
                    ArtyChip(text = attempt.level.code)
                }
                // Joins the two helper outputs with a middle dot; maxLines = 2 caps how tall a
                // long caption can make the row.
                Text(
                    text = "${attempt.completedAt.timeLabel()} · ${attempt.subline()}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 2,
                    style = ArtyTheme.typography.caption,
                )
            }
            // The score reads as correct over total, so 7 of 10 shows 7/10. Its color depends on
            // isPass() alone, not on the numbers shown.
            Text(
                text = "${attempt.correct}/${attempt.total}",
                color = if (attempt.isPass()) ArtyColors.correctionGreen else ArtyColors.correctionRed,
                style = ArtyTheme.typography.cardTitle,
            )
            // The button sits inside the clickable card, and Compose gives the tap to the
            // innermost clickable, so pressing it deletes without also opening the result.
            DeleteButton(onClick = onDelete)
        }
    }
}

/**
 * Delete this one result: a 44x44 tap target around a muted trash glyph.
 */
@Composable
private fun DeleteButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The pill clip comes before clickable so the ripple stays round inside the square tap area.
    Box(
        modifier = modifier
            .size(ROW_TAP_TARGET)
            .clip(ArtyTheme.shapes.pill)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Unlike the decorative leading icon, this glyph is the action's only label, so it carries
        // a spoken description.
        Icon(
            imageVector = ArtyIcons.delete,
            contentDescription = stringResource(Res.string.grammar_delete_result),
            modifier = Modifier.size(ROW_ICON_SIZE),
            tint = ArtyColors.mutedText1,
        )
    }
}
