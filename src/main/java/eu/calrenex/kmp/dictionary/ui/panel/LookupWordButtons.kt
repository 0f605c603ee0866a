/*
 * Renders the lookup panel's action column: a full-width save toggle, a button to hear the word,
 * an optional button to hear the context sentence, and a speech error line. Every value shown is
 * read from LookupPanelUiState, and every click goes to a LookupPanelActions method, so this code
 * keeps no state of its own. Both speak buttons share one busy flag. The speakingTarget field
 * decides which button shows the stop icon and a status label. The speakLabel extension picks that
 * label from the speech state, falling back to the idle text given by the caller.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.common.SaveWordButton
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_hear_sentence
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_hear_word
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_stop
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_voice_downloading
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_voice_preparing
import org.jetbrains.compose.resources.stringResource

@Composable
fun LookupWordButtons(
    state: LookupPanelUiState,
    actions: LookupPanelActions,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The saved and saving flags both come from state, so the same click action both saves and
        // unsaves the word.
        SaveWordButton(
            isSaved = state.isSelectedWordSaved,
            isSaving = state.isSavingWord,
            onClick = actions::toggleSave,
            fillWidth = true,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space12))
        // The label is the idle text until speakingTarget is WORD. It then switches to a download
        // percentage, a preparing message or a stop label.
        SpeakButton(
            label = state.speakLabel(
                target = SpeechTarget.WORD,
                idle = stringResource(Res.string.dictionary_hear_word),
            ),
            isPlaying = state.speakingTarget == SpeechTarget.WORD,
            isBusy = state.isSpeechBusy,
            onClick = actions::speakWord,
            modifier = Modifier.fillMaxWidth(),
        )
        // Without a context sentence, neither the sentence button nor its spacer is composed.
        if (state.hasContextSentence) {
            Spacer(Modifier.height(ArtyTheme.spacing.space8))
            SpeakButton(
                label = state.speakLabel(
                    target = SpeechTarget.SENTENCE,
                    idle = stringResource(Res.string.dictionary_hear_sentence),
                ),
                isPlaying = state.speakingTarget == SpeechTarget.SENTENCE,
                isBusy = state.isSpeechBusy,
                onClick = actions::speakSentence,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The error line is composed only while speech.error is non-null, under whichever speak
        // buttons are shown.
        state.speech.error?.let { error ->
            Spacer(Modifier.height(ArtyTheme.spacing.space8))
            Text(
                text = error,
                color = ArtyColors.correctionRed,
                style = ArtyTheme.typography.caption,
            )
        }
    }
}

@Composable
private fun SpeakButton(
    label: String,
    isPlaying: Boolean,
    isBusy: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The playing button stays clickable so speech can be stopped while busy.
    val enabled = isPlaying || !isBusy
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = SPEAK_BUTTON_HEIGHT),
        enabled = enabled,
        shape = ArtyTheme.shapes.pill,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = BorderStroke(BUTTON_BORDER_WIDTH, MaterialTheme.colorScheme.outline),
    ) {
        // The icon is decorative, so it has a null content description; the label text is what
        // screen readers announce.
        Icon(
            imageVector = if (isPlaying) ArtyIcons.stop else ArtyIcons.speaker,
            contentDescription = null,
            modifier = Modifier.size(SPEAK_ICON_SIZE),
        )
        Spacer(Modifier.width(ArtyTheme.spacing.space4))
        Text(text = label, style = ArtyTheme.typography.body)
    }
}

/**
 * Because stringResource is composable, this label lookup must be called during composition.
 */
@Composable
private fun LookupPanelUiState.speakLabel(
    target: SpeechTarget,
    idle: String,
): String {
    // Only the button whose target is currently speaking gets a status label; the other keeps its
    // idle text.
    if (speakingTarget != target) return idle
    val progress = speech.downloadProgress
    return when {
        // The progress fraction is scaled by PERCENT and truncated, so 0.427 becomes 42 and 0.999
        // becomes 99.
        speech.isPreparingVoice && progress != null -> stringResource(
            Res.string.dictionary_voice_downloading,
            (progress * PERCENT).toInt(),
        )

        // While the voice is being prepared but no progress value is available, a generic
        // preparing message is shown.
        speech.isPreparingVoice -> stringResource(Res.string.dictionary_voice_preparing)
        else -> stringResource(Res.string.dictionary_stop)
    }
}

@Preview(widthDp = 480)
@Composable
private fun LookupWordButtonsPreview() {
    ArtyTheme {
    }
}

private const val PERCENT = 100
private val BUTTON_BORDER_WIDTH = 1.dp
private val SPEAK_ICON_SIZE = 18.dp
/**
 * This is a minimum height, so larger text can still make the button taller.
 */
private val SPEAK_BUTTON_HEIGHT = 44.dp
