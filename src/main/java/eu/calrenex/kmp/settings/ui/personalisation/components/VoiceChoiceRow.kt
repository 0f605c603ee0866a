/*
 * Renders the voice settings block: a header row with a title and a preview toggle button, a
 * segmented control for picking a voice, and an optional status caption. All displayed values come
 * from the passed PersonalisationUiState through its extension helpers, and user actions go
 * straight out through the two callbacks without local state. Voice selection works by position:
 * the labels, the selected index and the selected callback value all come from the same
 * VOICE_CHOICES list, so its order ties them together.
 */
package eu.calrenex.kmp.settings.ui.personalisation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_voice_title
import eu.calrenex.kmp.settings.ui.personalisation.VOICE_CHOICES
import eu.calrenex.kmp.settings.ui.personalisation.PersonalisationUiState
import eu.calrenex.kmp.settings.ui.personalisation.previewButtonLabel
import eu.calrenex.kmp.settings.ui.personalisation.speechStatus
import eu.calrenex.kmp.settings.ui.personalisation.voiceLabel
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import org.jetbrains.compose.resources.stringResource

@Suppress("LongMethod")
@Composable
fun VoiceChoiceRow(
    state: PersonalisationUiState,
    onSelectVoice: (TTSVoice) -> Unit,
    onTogglePreview: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ArtyTheme.spacing.space16,
                    vertical = ArtyTheme.spacing.space14,
                ),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title takes all leftover width through weight(1f), which pushes the preview button
        // to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(Res.string.settings_voice_title),
                modifier = Modifier.weight(1f),
                color = ArtyColors.inkText,
                style = ArtyTheme.typography.body,
                fontWeight = FontWeight.SemiBold,
            )
            // The button is disabled while a voice is being prepared, so the preview cannot be
            // toggled again mid-preparation.
            ArtyButton(
                text = state.previewButtonLabel(),
                onClick = onTogglePreview,
                enabled = !state.speaking.isPreparingVoice,
            )
        }
        // Labels and selectedIndex use VOICE_CHOICES in the same order, so index 2 in the control
        // always means VOICE_CHOICES[2]; a voice not in the list gives indexOf -1.
        ArtySegmentedControl(
            options = VOICE_CHOICES.map { voiceLabel(it) },
            selectedIndex = VOICE_CHOICES.indexOf(state.voice),
            onSelect = remember(onSelectVoice) { { onSelectVoice(VOICE_CHOICES[it]) } },
        )
        // The caption appears only when speechStatus returns text; it turns red when
        // speaking.error is set, otherwise muted.
        state.speechStatus()?.let { status ->
            Text(
                text = status,
                color =
                    if (state.speaking.error != null) {
                        ArtyColors.correctionRed
                    } else {
                        ArtyColors.mutedText2
                    },
                style = ArtyTheme.typography.caption,
            )
        }
    }
}
