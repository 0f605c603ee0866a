/*
 * Renders one entry of a speaking-practice history list: a card that opens the conversation when
 * tapped, holding an icon, a topic summary, a feedback status tag and a separate delete target.
 * DialogRow lays out the row and passes the conversation to DialogSummary, which stacks the topic
 * title, an optional level chip and a caption built from the start time and length. Events leave
 * the row only through the two callbacks, and no state is kept here.
 */
package eu.calrenex.kmp.speaking.ui.components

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.components.atoms.ArtyIconButtonSize
import eu.calrenex.kmp.design.components.atoms.ArtyTag
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_delete_dialog
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_dialog_subline
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_has_feedback
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_no_feedback
import org.jetbrains.compose.resources.stringResource

/** History row for a held conversation – opens it on tap and offers deletion. */
@Composable
fun DialogRow(
    conversationHeld: ConversationHeld,
    onOpen: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable so the tap ripple follows the card's large rounded shape
    // rather than its rectangular bounds.
    ArtyCard(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(ArtyTheme.shapes.cardLarge)
                .clickable(onClick = onOpen),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null contentDescription makes screen readers skip this leading icon, leaving the
            // delete glyph as the row's only labelled icon.
            Icon(
                imageVector = ArtyIcons.speaking,
                contentDescription = null,
                modifier = Modifier.size(ArtyTheme.spacing.space28),
                tint = ArtyColors.goldTextDeep,
            )
            // weight(1f) gives the summary whatever width is left after the icon, tag and delete
            // box, so a long title narrows the summary instead of pushing those items out of the
            // row.
            DialogSummary(conversationHeld, Modifier.weight(1f))
            // hasFeedback picks the label: true shows the has-feedback string, false the
            // no-feedback one.
            ArtyTag(
                stringResource(
                    if (conversationHeld.hasFeedback) Res.string.speaking_has_feedback
                    else Res.string.speaking_no_feedback
                ),
            )
            // This clickable is nested inside the card's clickable, so a tap here calls onDelete
            // and does not also open the conversation. The tap area is ArtyIconButtonSize with a
            // pill-shaped ripple, and the ROW_ICON_SIZE glyph is centred inside it.
            Box(
                modifier =
                    Modifier
                        .size(ArtyIconButtonSize)
                        .clip(ArtyTheme.shapes.pill)
                        .clickable(onClick = onDelete),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = ArtyIcons.delete,
                    contentDescription = stringResource(Res.string.speaking_delete_dialog),
                    modifier = Modifier.size(ROW_ICON_SIZE),
                    tint = ArtyColors.mutedText1,
                )
            }
        }
    }
}

@Composable
private fun DialogSummary(
    conversationHeld: ConversationHeld,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = conversationHeld.topicTitle,
                color = MaterialTheme.colorScheme.onSurface,
                style = ArtyTheme.typography.cardTitle,
            )
            // level is nullable. When it is null, no chip is drawn and the title sits alone in
            // this row.
            conversationHeld.level?.let { ArtyChip(it.code) }
        }
        // The subline format string gets two arguments in this order: the start-time label, then
        // the length label. Swapping them changes which placeholder each one fills.
        Text(
            text =
                stringResource(
                    Res.string.speaking_dialog_subline,
                    conversationHeld.startedAt.timeLabel(),
                    conversationHeld.lengthLabel(),
                ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = ArtyTheme.typography.caption,
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun DialogRowPreview() {
    ArtyTheme {
    }
}

@Preview(widthDp = 480)
@Composable
private fun DialogRowFreeTalkPreview() {
    ArtyTheme {
    }
}

/**
 * Sets only the delete glyph's size. The leading speaking icon uses the space28 spacing token
 * instead.
 */
private val ROW_ICON_SIZE = 20.dp
