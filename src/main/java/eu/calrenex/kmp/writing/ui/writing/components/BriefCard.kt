package eu.calrenex.kmp.writing.ui.writing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyCopyButton
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.WritingTopic
import eu.calrenex.kmp.writing.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_brief_eyebrow
import eu.calrenex.kmp.writing.ui.generated.resources.writing_brief_length
import eu.calrenex.kmp.writing.ui.generated.resources.writing_copy_brief
import org.jetbrains.compose.resources.stringResource

/** The bullet glyph prefixing each content pointer in the card + its copy payload. */
private const val POINTER_BULLET = "· "

/**
 * The writing screen's brief block — a card with the topic's scenario +
 * its content pointers, and a trailing **copy** action that puts the brief
 * on the clipboard.
 */
@Composable
fun BriefCard(
    topic: WritingTopic,
    modifier: Modifier = Modifier,
) {
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
            ) {
                Text(
                    text = topic.brief,
                    style = ArtyTheme.typography.body,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                topic.pointers.forEach { pointer ->
                    Text(
                        text = "$POINTER_BULLET$pointer",
                        style = ArtyTheme.typography.caption,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The payload is rebuilt on each recomposition from the current topic, so it never
            // goes stale when the topic changes.
            ArtyCopyButton(
                text = briefText(topic),
                contentDescription = stringResource(Res.string.writing_copy_brief),
            )
        }
    }
}

/**
 * The brief rendered as plain text for the clipboard: the scenario first, then
 * each content pointer as a bulleted line — mirrors what the card shows.
 */
private fun briefText(topic: WritingTopic): String =
    buildList {
        // Scenario goes first and each pointer gets the same bullet prefix as the card text, so
        // the copied text matches what is on screen line for line.
        add(topic.brief)
        // With no pointers the payload is just the brief, with no trailing newline, since
        // joinToString only inserts separators between entries.
        topic.pointers.forEach { add("$POINTER_BULLET$it") }
    }.joinToString("\n")

/**
 * Card eyebrow — the topic's metadata line (level code + suggested length, or
 * the length alone when the topic has no level).
 */
@Composable
fun WritingTopic.eyebrow(): String {
    val length = stringResource(Res.string.writing_brief_length, suggestedWords)
    // Level is optional on a topic; with no level code the eyebrow falls back to the length string
    // alone instead of formatting with a missing argument.
    val levelCode = level?.code
    return if (levelCode != null) {
        stringResource(Res.string.writing_brief_eyebrow, levelCode, length)
    } else {
        length
    }
}

@Preview(widthDp = 1440)
@Composable
private fun BriefCardPreview() {
    ArtyTheme {
        BriefCard(topic = PREVIEW_TOPICS.first())
    }
}

@Preview(widthDp = 1440)
@Composable
private fun BriefCardFreeTopicPreview() {
    ArtyTheme {
        // Covers the free-topic case: no level and an empty pointer list, so the column shows only
        // the scenario.
        BriefCard(topic = PREVIEW_TOPICS.first().copy(level = null, pointers = emptyList()))
    }
}
