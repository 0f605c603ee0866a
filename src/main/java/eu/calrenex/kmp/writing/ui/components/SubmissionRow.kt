/*
 * Renders one writing submission as a clickable card row: a decorative writing icon, the topic
 * title with a draft tag when no review is attached, a one-line caption of the time label and a
 * text excerpt, and a trailing delete button. Taps on the card body call onOpen, and taps on the
 * delete target call onDelete, because the inner clickable handles its own press. The private
 * DeleteButton and the size constants serve only this row. Two previews render it at desktop
 * width.
 */
package eu.calrenex.kmp.writing.ui.components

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyTag
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_delete_piece
import eu.calrenex.kmp.writing.ui.generated.resources.writing_draft_tag
import org.jetbrains.compose.resources.stringResource
import kotlin.time.Instant

/**
 * Caps the excerpt before layout. take returns the whole text when it is shorter, so a
 * 40-character text stays intact while a 300-character one is cut to its first 110 characters. The
 * one-line ellipsis below may shorten it further.
 */
private const val EXCERPT_CHARS = 110

@Composable
fun SubmissionRow(
    submission: WritingSubmission,
    onOpen: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before clickable so the press ripple is bounded by the large card shape instead
    // of the rectangular bounds.
    ArtyCard(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardLarge)
            .clickable(onClick = onOpen)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ArtyIcons.writing,
                contentDescription = null,
                modifier = Modifier.size(ArtyTheme.spacing.space28),
                tint = ArtyColors.goldTextDeep
            )
            // Weight makes the column take the width left after the icon and the delete button are
            // measured, so a long title shrinks the text area rather than pushing the button out
            // of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4, Alignment.CenterVertically)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        submission.topicTitle,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = ArtyTheme.typography.cardTitle
                    )
                    // Submissions without a review get a draft label.
                    if (submission.review == null) {
                        ArtyTag(text = stringResource(Res.string.writing_draft_tag))
                    }
                }
                // Joins the time label and the excerpt with a middle dot. The label comes first,
                // so on a narrow row the time stays visible and the ellipsis cuts into the
                // excerpt.
                Text(
                    submission.createdAt.timeLabel() + " \u00b7 " + submission.text.take(EXCERPT_CHARS),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = ArtyTheme.typography.caption,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // As a separate clickable inside the card, this button takes its own taps, so deleting
            // does not also open the submission.
            DeleteButton(onClick = onDelete)
        }
    }
}

private const val EXCERPT_LINES = 1

/** Icon-only delete on a 44dp tap target. */
@Composable
private fun DeleteButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A 20dp icon centered in the 44dp box leaves 12dp on each side, so the hit area is larger
    // than the glyph.
    Box(
        modifier = modifier
            .size(ROW_TAP_TARGET)
            .clip(ArtyTheme.shapes.pill)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = ArtyIcons.delete,
            contentDescription = stringResource(Res.string.writing_delete_piece),
            modifier = Modifier.size(ROW_ICON_SIZE),
            tint = ArtyColors.mutedText1
        )
    }
}

private val ROW_ICON_SIZE = 20.dp
private val ROW_TAP_TARGET = 44.dp

/**
 * Both previews pass review = null, so each shows the draft tag; they differ only in their sample
 * data.
 */
@Preview(widthDp = 1440)
@Composable
private fun SubmissionRowPreview() {
    ArtyTheme {
        SubmissionRow(
            WritingSubmission(
                id = "s1",
                topicTitle = "La vie une longue revanche",
                topicId = "Quoi qu'on fasse, la vie finit toujours par reprendre ses droits.",
                text = "Il semble naturel aux hommes de croire que celui qui temporise ne subit pas la vie.",
                review = null,
                createdAt = Instant.fromEpochMilliseconds(1L)
            ),
            onOpen = {},
            onDelete = {}
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun SubmissionRowDraftPreview() {
    ArtyTheme {
        SubmissionRow(
            WritingSubmission(
                id = "d1",
                topicTitle = "Le temp de la défaite",
                topicId = "Quelques heures valent parfois des années.",
                text = "Si l'on admet que le temps joue en faveur de ceux qui luttent.",
                review = null,
                createdAt = Instant.fromEpochMilliseconds(2L)
            ),
            onOpen = {},
            onDelete = {}
        )
    }
}
