/*
 * Shows one writing topic as a full-width card with an icon, the topic's title and description,
 * and a button. Tapping anywhere on the card and pressing the button both call the same onOpen
 * callback. The preview renders it with a sample topic at a wide desktop width.
 */
package eu.calrenex.kmp.writing.ui.topics.components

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
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.design.theme.ArtyTints
import eu.calrenex.kmp.writing.WritingTopic
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_just_write
import org.jetbrains.compose.resources.stringResource

@Composable
fun FreeTopicCard(
    topic: WritingTopic,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so fillMaxWidth and the clip override any width it
    // sets. Clipping comes before clickable so the touch ripple follows the large card shape
    // rather than a plain rectangle.
    ArtyCard(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardLarge)
            .clickable(onClick = onOpen),
        color = ArtyTints.neutralSurface,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        ) {
            // The icon has no content description because the title text beside it already names
            // the card for screen readers.
            Icon(
                imageVector = ArtyIcons.writing,
                contentDescription = null,
                tint = ArtyColors.goldTextDeep,
                modifier = Modifier.size(ArtyTheme.spacing.space28),
            )
            // weight(1f) gives the text column all width left after the icon and button, so long
            // titles or descriptions wrap instead of pushing the button off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = topic.title,
                    style = ArtyTheme.typography.cardTitle,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = topic.description,
                    style = ArtyTheme.typography.caption,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // This button calls the same onOpen as the card's clickable, so it is a visible cue
            // and adds no separate action.
            ArtyButton(
                text = stringResource(Res.string.writing_just_write),
                onClick = onOpen,
            )
        }
    }
}

@Preview(widthDp = 1440)
@Composable
private fun FreeTopicCardPreview() {
    ArtyTheme {
        // Only title and description from this sample reach the screen; level, brief, pointers,
        // suggestedWords and isOpen are not read by the card.
        FreeTopicCard(
            topic =
                WritingTopic(
                    id = "free",
                    title = "Just Write",
                    description = "Pick a category and a tier, get a card.",
                    level = null,
                    brief = "Write about whatever is on your mind.",
                    pointers = emptyList(),
                    suggestedWords = 120,
                    isOpen = true,
                ),
            onOpen = {},
        )
    }
}
