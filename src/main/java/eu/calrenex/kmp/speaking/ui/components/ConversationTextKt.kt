package eu.calrenex.kmp.speaking.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_transcript_tutor
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_transcript_you
import org.jetbrains.compose.resources.stringResource

/**
 * A blank line between turns, so a two-turn transcript reads "You: Hi\n\nTutor: Hello".
 */
private const val TURN_SEPARATOR = "\n\n"

/**
 * Flattens the transcript into a single string, each turn prefixed with the
 * speaker — the learner's turns as "You", all other turns attributed to the tutor.
 */
@Composable
public fun rememberConversationText(
    conversationTurns: List<ConversationTurn>,
    tutorName: String,
): String {
    val you = stringResource(Res.string.speaking_transcript_you)
    val tutor = stringResource(Res.string.speaking_transcript_tutor, tutorName)
    // The localised labels are keys too, so a language change or a new tutor name rebuilds the
    // text rather than keeping stale speakers.
    return remember(conversationTurns, you, tutor) {
        conversationTurns.joinToString(separator = TURN_SEPARATOR) { turn ->
            val speaker = if (turn.role == ConversationTurn.Role.USER) you else tutor
            "$speaker: ${turn.text}"
        }
    }
}
