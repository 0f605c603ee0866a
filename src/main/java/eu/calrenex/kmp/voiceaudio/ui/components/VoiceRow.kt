/*
 * Renders the voice setting from one AudioSettingsUiState snapshot and sends choices back through
 * two callbacks, keeping no state of its own. A header row pairs the title with a preview toggle,
 * then the segmented control lists the voices, then a status line appears only while
 * speechStatus() returns text. The preview label, the button's enabled flag and the status all
 * come from state, so they change together as a voice is prepared, played or fails.
 */
package eu.calrenex.kmp.voiceaudio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import eu.calrenex.kmp.voiceaudio.ui.AudioSettingsUiState
import eu.calrenex.kmp.voiceaudio.ui.VOICE_CHOICES
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_voice_title
import eu.calrenex.kmp.voiceaudio.ui.previewButtonLabel
import eu.calrenex.kmp.voiceaudio.ui.speechStatus
import eu.calrenex.kmp.voiceaudio.ui.voiceLabel
import org.jetbrains.compose.resources.stringResource

/**
 * The voice the app speaks with: a title with the preview button, one segment per voice, and a
 * status line while the voice is fetched, speaks or has failed.
 */
@Composable
fun VoiceRow(
    state: AudioSettingsUiState,
    onSelectVoice: (TTSVoice) -> Unit,
    onTogglePreview: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take whatever space the button leaves, which pushes the
            // button to the row's end.
            Text(
                text = stringResource(Res.string.settings_audio_voice_title),
                modifier = Modifier.weight(1f),
                color = ArtyColors.inkText,
                style = ArtyTheme.typography.body,
                fontWeight = FontWeight.SemiBold,
            )
            // Disabled while the voice is prepared, so a second tap cannot start another download.
            ArtyButton(
                text = state.previewButtonLabel(),
                onClick = onTogglePreview,
                enabled = !state.speaking.isPreparingVoice,
            )
        }
        // Segment i stands for VOICE_CHOICES[i] in both directions. indexOf finds the selected
        // voice's segment, and a tap's index picks the voice passed to onSelectVoice.
        ArtySegmentedControl(
            options = VOICE_CHOICES.map(::voiceLabel),
            selectedIndex = VOICE_CHOICES.indexOf(state.voice),
            onSelect = { index -> onSelectVoice(VOICE_CHOICES[index]) },
        )
        // The line is shown only when speechStatus() gives text. It is drawn as an error exactly
        // when speaking.error is set.
        state.speechStatus()?.let { status ->
            StatusLine(text = status, isError = state.speaking.error != null)
        }
    }
}
