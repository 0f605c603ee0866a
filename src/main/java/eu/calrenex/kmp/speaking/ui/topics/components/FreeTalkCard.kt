/*
 * Shows one conversation topic as a full-width card with a decorative icon, the topic's title and
 * description, and a button. Tapping the card or the button calls the same onOpen callback. The
 * card reads only title and description from the Topic. A private preview renders it inside
 * ArtyTheme with a sample topic.
 */
package eu.calrenex.kmp.speaking.ui.topics.components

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
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_just_talk
import org.jetbrains.compose.resources.stringResource

@Composable
fun FreeTalkCard(
    topic: Topic,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable so the press feedback is drawn inside the large rounded card
    // shape rather than a plain rectangle.
    ArtyCard(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(ArtyTheme.shapes.cardLarge)
                .clickable(onClick = onOpen),
        color = ArtyTints.neutralSurface,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null so screen readers skip the icon and the title text
            // carries the meaning.
            Icon(
                imageVector = ArtyIcons.speaking,
                contentDescription = null,
                modifier = Modifier.size(ArtyTheme.spacing.space28),
                tint = ArtyColors.goldTextDeep,
            )
            // weight(1f) gives the text column all width left over after the icon and button, so a
            // long description wraps rather than pushing the button out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = topic.title,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = ArtyTheme.typography.cardTitle,
                )
                Text(
                    text = topic.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = ArtyTheme.typography.caption,
                )
            }
            // The button reuses onOpen, so the card body and the button lead to the same action
            // and callers supply one handler.
            ArtyButton(
                text = stringResource(Res.string.speaking_just_talk),
                onClick = onOpen,
            )
        }
    }
}

/**
 * Renders at 1440 dp wide with a sample A1 topic, so the long description can be checked in a wide
 * layout.
 */
@Preview(widthDp = 1440)
@Composable
private fun FreeTalkCardPreview() {
    ArtyTheme {
        FreeTalkCard(
            topic =
                Topic(
                    id = "just-talk",
                    title = "Just Talk",
                    description = "Have a free conversation with the AI on any topic. Get real-time feedback on grammar and pronunciation.",
                    level = LanguageLevel.A1,
                ),
            onOpen = {},
        )
    }
}
