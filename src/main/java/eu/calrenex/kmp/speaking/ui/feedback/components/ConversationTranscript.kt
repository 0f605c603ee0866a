/*
 * Renders a list of conversation turns as a transcript card, with a wide preview built from sample
 * turns. ConversationTranscript uses the list twice: once through rememberConversationText to get
 * the title row's copy text, then once more to draw one aligned bubble row per turn, in list
 * order.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.molecules.CardTitleRow
import eu.calrenex.kmp.design.components.molecules.MessageBubble
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.ui.components.rememberConversationText
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_copy_conversation
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_transcript
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

import org.jetbrains.compose.resources.stringResource

/**
 * Free width kept on the side opposite each speaker, so no bubble row spans the card's full inner
 * width.
 */
private val TRANSCRIPT_GUTTER = 80.dp

/**
 * Chat-style render of the conversation inside an [ArtyCard]: speaker-aligned [MessageBubble]s,
 * the user's turns end-aligned, the tutor's start-aligned, each inset from the opposite side
 * by a fixed gutter. The card title row offers the whole conversation as copyable text,
 * labelling the tutor's turns with [tutorName].
 */
@Composable
fun ConversationTranscript(
    conversationTurns: List<ConversationTurn>,
    modifier: Modifier = Modifier,
    tutorName: String = TTSVoice.DEFAULT.tutorName,
) {
    ArtyCard(modifier = modifier) {
        // This spacing separates the title row and every bubble row alike, since all are direct
        // children of this column.
        Column(
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        ) {
            // tutorName only reaches the copied text here; the bubbles below never show it.
            CardTitleRow(
                title = stringResource(Res.string.speaking_transcript),
                copyText = rememberConversationText(conversationTurns, tutorName),
                copyLabel = stringResource(Res.string.speaking_copy_conversation),
            )
            // An empty list leaves only the title row. Any role other than USER, such as TUTOR,
            // gets the tutor layout.
            conversationTurns.forEach { message ->
                val isUser = message.role == ConversationTurn.Role.USER
                // For a user turn: 80 dp start padding, 0 dp end, End arrangement, so the bubble
                // sits at the trailing edge. A tutor turn mirrors this.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (isUser) TRANSCRIPT_GUTTER else 0.dp,
                            end = if (isUser) 0.dp else TRANSCRIPT_GUTTER,
                        ),
                    horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start,
                ) {
                    // Alignment comes from the enclosing row; isUser is passed on so the bubble
                    // can style itself per speaker.
                    MessageBubble(
                        text = message.text,
                        isUser = isUser,
                    )
                }
            }
        }
    }
}

@Preview(widthDp = 1440)
@Composable
private fun ConversationTranscriptPreview() {
    val conversationTurns = listOf(
        ConversationTurn(
            role = ConversationTurn.Role.TUTOR,
            text = "Good to see you today! We left off on G&G. Are you ready to continue?",
        ),
        ConversationTurn(
            role = ConversationTurn.Role.USER,
            text = "Hi, I'm ready. I love gardening.",
        ),
        ConversationTurn(
            role = ConversationTurn.Role.TUTOR,
            text = "Of course! I've been overwhelmed. There were a lot of choices, and it made me want to step back.",
        ),
    )
    // tutorName is left at its default, TTSVoice.DEFAULT.tutorName, so the copy text uses that
    // voice's tutor name.
    ArtyTheme {
        ConversationTranscript(conversationTurns = conversationTurns)
    }
}
