/*
 * Builds the bottom strip of the conversation screen from a single ChatUiState: a mic indicator
 * that is always shown, followed by optional lines for the tutor thinking, one status caption, an
 * unfinished turn and a listening failure. The caption comes from micLabel, which picks the first
 * matching state in a fixed priority order. Before laying anything out, the composer works out
 * whether any optional line will appear, and if so enlarges the bottom padding. The previews
 * render the composer for a few fixed states.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.chat.ChatUiState
import eu.calrenex.kmp.speaking.ui.components.text
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_model_downloading
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_model_preparing
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_no_microphone
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_paused
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_transcribing
import eu.calrenex.kmp.voiceaudio.stt.ListeningState
import org.jetbrains.compose.resources.stringResource

/**
 * Turns a model download fraction into a whole percent, so 0.375 becomes 37, because toInt
 * truncates.
 */
private const val PROGRESS_PERCENT = 100

/**
 * Bottom area of the conversation screen: the mic button plus small status lines.
 */
@Composable
internal fun VoiceComposer(
    state: ChatUiState,
    onMicTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed once so that the same value decides both the bottom padding and whether the caption
    // is drawn.
    val micLabel = micLabel(state)
    // This must list exactly the conditions of the optional blocks below. Otherwise a line could
    // appear without the extra bottom inset, or the inset could be added with nothing shown.
    val hasStatus = state.isTutorTyping ||
        micLabel != null ||
        state.hasTurnInProgress ||
        state.listening.failure != null

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space40)
            // While a status line is shown, the bottom inset also clears the conversation controls.
            .padding(
                top = ArtyTheme.spacing.space28,
                bottom = if (hasStatus) {
                    // The conversation controls' height is added on top of the normal spacing, so
                    // status text does not sit under them.
                    ArtyTheme.spacing.space28 + ConversationControlsHeight
                } else {
                    ArtyTheme.spacing.space28
                },
            ),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Always present, whatever the other flags are, and always the first item in the column.
        VoiceIndicator(voiceTurnOf(state), onPress = onMicTap, tutorName = state.tutorName)
        if (state.isTutorTyping) {
            ThinkingNotice()
        }
        if (micLabel != null) {
            Text(
                text = micLabel,
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText1,
            )
        }
        if (state.hasTurnInProgress) {
            // Bundles the partial transcript with the silence countdown into one value for
            // display.
            UnfinishedTurn(TurnInProgress(state.partialTranscript, state.silenceRemainingSeconds))
        }
        // Shown in the correction colour, below every other line, whenever the listening state
        // carries a failure.
        state.listening.failure?.let { failure ->
            Text(
                text = failure.text(),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.correctionRed,
            )
        }
    }
}

/**
 * Only the first matching branch is used. For example, a paused session with no microphone shows
 * just the paused text, and a transcribing state shows nothing while a model is being prepared.
 */
@Composable
private fun micLabel(state: ChatUiState): String? = when {
    state.isPaused -> stringResource(Res.string.speaking_paused)
    !state.isMicrophoneAvailable -> stringResource(Res.string.speaking_no_microphone)
    // A download percentage is shown only when a progress value exists. The elvis supplies 0 if
    // the value reads as null.
    state.listening.isPreparingModel && state.listening.modelProgress != null ->
        stringResource(
            Res.string.speaking_model_downloading,
            ((state.listening.modelProgress ?: 0f) * PROGRESS_PERCENT).toInt(),
        )
    // Model preparation with no progress value falls back to the generic preparing text.
    state.listening.isPreparingModel -> stringResource(Res.string.speaking_model_preparing)
    state.isTranscribing -> stringResource(Res.string.speaking_transcribing)
    else -> null
}

@Preview(widthDp = 1440)
@Composable
private fun VoiceComposerReadyPreview() = ArtyTheme {
    VoiceComposer(ChatUiState(isMicrophoneAvailable = true), onMicTap = {})
}

@Preview(widthDp = 1440)
@Composable
private fun VoiceComposerListeningPreview() = ArtyTheme {
    VoiceComposer(ChatUiState(isMicrophoneAvailable = true, isListening = true), onMicTap = {})
}

@Preview(widthDp = 1440)
@Composable
private fun VoiceComposerThinkingPreview() = ArtyTheme {
    VoiceComposer(ChatUiState(isMicrophoneAvailable = true, isTutorTyping = true), onMicTap = {})
}

@Preview(widthDp = 1440)
@Composable
private fun VoiceComposerPreparingModelPreview() = ArtyTheme {
    VoiceComposer(
        ChatUiState(isMicrophoneAvailable = true, listening = ListeningState(isPreparingModel = true)),
        onMicTap = {},
    )
}

/**
 * An unavailable microphone produces a caption, so this preview also shows the enlarged bottom
 * padding.
 */
@Preview(widthDp = 1440)
@Composable
private fun VoiceComposerNoMicrophonePreview() = ArtyTheme {
    VoiceComposer(
        ChatUiState(isMicrophoneAvailable = false),
        onMicTap = {},
    )
}
