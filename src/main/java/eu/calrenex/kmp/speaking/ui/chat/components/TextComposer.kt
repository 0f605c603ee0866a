/*
 * Renders a chat input area: an optional thinking notice, a row of fixed quick-reply chips, and a
 * text field with a send button. The caller owns the text, so chip taps and typing both report
 * through onTextChange, and sending happens only through onSend. The previews show the composer
 * empty, with typed text, and while the tutor is typing.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_send
import org.jetbrains.compose.resources.stringResource

/**
 * Tapping a chip replaces the whole current text with its phrase rather than appending to it.
 */
private val QUICK_REPLIES = listOf(
    "Kannst du das wiederholen?",
    "Wie sagt man …?",
    "Ich bin nicht sicher.",
)

@Composable
fun TextComposer(
    text: String,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
    isTutorTyping: Boolean = false,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = ArtyTheme.spacing.space40, vertical = ArtyTheme.spacing.space28),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        horizontalAlignment = Alignment.Start,
    ) {
        // The notice sits above the chips while isTutorTyping is true, but the chips, field and
        // button stay usable.
        if (isTutorTyping) {
            ThinkingNotice()
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            verticalAlignment = Alignment.Top,
        ) {
            QUICK_REPLIES.forEach { reply ->
                ArtyChip(
                    text = reply,
                    modifier = Modifier.clickable { onTextChange(reply) },
                )
            }
        }
        // The end padding keeps the field and button out of a strip ConversationControlsWidth plus
        // space22 wide at the right. The minimum height is ConversationControlsHeight.
        Row(
            modifier =
                Modifier
                    .heightIn(min = ConversationControlsHeight)
                    .padding(end = ConversationControlsWidth + ArtyTheme.spacing.space22),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = text,
                onValueChange = onTextChange,
                modifier = Modifier.weight(1f),
                shape = ArtyTheme.shapes.cardSmall,
            )
            ArtyButton(
                text = stringResource(Res.string.speaking_send),
                onClick = onSend,
                enabled = text.isNotBlank(),
            )
        }
    }
}

@Preview(widthDp = 1440)
@Composable
private fun TextComposerPreview() {
    ArtyTheme {
        TextComposer(text = "", onTextChange = {}, onSend = {})
    }
}

@Preview(widthDp = 1440)
@Composable
private fun TextComposerTypedPreview() {
    ArtyTheme {
        // This uses one of the quick-reply phrases, the same text a chip tap would produce.
        TextComposer(text = "Wie sagt man …?", onTextChange = {}, onSend = {})
    }
}

@Preview(widthDp = 1440)
@Composable
private fun TextComposerThinkingPreview() {
    ArtyTheme {
        TextComposer(text = "", onTextChange = {}, onSend = {}, isTutorTyping = true)
    }
}
