/*
 * Draws the chat screen's header: a back button and a one-line topic title on the leading side,
 * and on the trailing side a segmented view selector, an optional dictionary button and a copy
 * button. It holds no state. The caller passes the current ChatView and gets changes back through
 * onViewChange. Segment positions map directly to ChatView.entries, so the label order and the
 * enum's declaration order must stay in step.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyCopyButton
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.settings.ChatView
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_back_topics
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_copy_conversation
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_dictionary
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_view_text
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_view_voice
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_view_voice_text
import org.jetbrains.compose.resources.stringResource

/**
 * Passed to HeaderRow as minLeadingWidth, the minimum width for the leading back button and title.
 */
private val TITLE_MIN_WIDTH = 240.dp

/**
 * Label i is shown for ChatView.entries[i]. Reordering this list or the enum without the other
 * puts the wrong names on the segments.
 */
@Composable
private fun viewLabels(): List<String> = listOf(
    stringResource(Res.string.speaking_view_voice),
    stringResource(Res.string.speaking_view_voice_text),
    stringResource(Res.string.speaking_view_text),
)

/**
 * onShowDictionary defaults to null, which hides the dictionary button. conversationText is only
 * handed to the copy button.
 */
@Composable
fun ChatHeader(
    topicTitle: String,
    view: ChatView,
    conversationText: String,
    onViewChange: (ChatView) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    onShowDictionary: (() -> Unit)? = null,
) {
    // The caller's modifier gets the theme padding added. In actions, selectedIndex comes from
    // indexOf over all entries, so it is always a real position. onSelect is remembered per
    // onViewChange, so the control keeps the same lambda across recompositions until the callback
    // itself changes.
    HeaderRow(
        modifier = modifier.padding(
            horizontal = ArtyTheme.spacing.space40,
            vertical = ArtyTheme.spacing.space22,
        ),
        minLeadingWidth = TITLE_MIN_WIDTH,
        leading = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping this button only forwards to onNavigateBack. The header does no
                // navigation of its own.
                ArtyBackButton(
                    text = stringResource(Res.string.speaking_back_topics),
                    onClick = onNavigateBack,
                )
                // A long topic is cut to one ellipsized line rather than wrapping and making the
                // header taller.
                Text(
                    text = topicTitle,
                    style = ArtyTheme.typography.cardTitle,
                    color = ArtyColors.inkText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        },
        actions = {
            val labels = viewLabels()
            val selectedIndex = ChatView.entries.indexOf(view)
            val onSelect = remember(onViewChange) { { i: Int -> onViewChange(ChatView.entries[i]) } }
            ArtySegmentedControl(options = labels, selectedIndex = selectedIndex, onSelect = onSelect)

            if (onShowDictionary != null) {
                // Rendered only in the non-null branch, so the dictionary icon button exists only
                // when the caller passes a handler.
                ArtyIconButton(
                    icon = ArtyIcons.dictionary,
                    onClick = onShowDictionary,
                    contentDescription = stringResource(Res.string.speaking_dictionary),
                )
            }

            ArtyCopyButton(
                text = conversationText,
                contentDescription = stringResource(Res.string.speaking_copy_conversation),
            )
        },
    )
}

/**
 * Uses a 1440dp-wide desktop layout and passes no dictionary handler, so no dictionary button
 * appears.
 */
@Preview(widthDp = 1440)
@Composable
private fun ChatHeaderPreview() = ArtyTheme {
    ChatHeader(
        topicTitle = "Work",
        view = ChatView.VOICE_AND_TEXT,
        conversationText = "I have a meeting at nine.",
        onViewChange = {},
        onNavigateBack = {},
    )
}

/**
 * Same inputs as the preview above plus onShowDictionary, so this one shows the dictionary button.
 */
@Preview(widthDp = 1440)
@Composable
private fun ChatHeaderVoiceOnlyPreview() = ArtyTheme {
    ChatHeader(
        topicTitle = "Work",
        view = ChatView.VOICE_AND_TEXT,
        conversationText = "I have a meeting at nine.",
        onViewChange = {},
        onNavigateBack = {},
        onShowDictionary = {},
    )
}
