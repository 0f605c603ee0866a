/*
 * Renders the speech-recognition test section from one AudioSettingsUiState: a title row with a
 * toggle button, then the live partial transcript, the final heard text and an optional status
 * line. The caller owns the state and handles onToggleTest. This composable only reads the state,
 * so each recomposition shows whatever test and listening values the caller passes in.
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
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.voiceaudio.ui.AudioSettingsUiState
import eu.calrenex.kmp.voiceaudio.ui.testButtonLabel
import eu.calrenex.kmp.voiceaudio.ui.testStatus
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_title
import org.jetbrains.compose.resources.stringResource

/**
 * Testing controls for STT verification.
 */
@Composable
fun RecognitionTestRow(
    state: AudioSettingsUiState,
    onToggleTest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so it wraps the full width and padding added
    // here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all the width the button leaves, which keeps the button at
            // the right edge.
            Text(
                text = stringResource(Res.string.settings_audio_test_title),
                style = ArtyTheme.typography.body,
                color = ArtyColors.inkText,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.weight(1f),
            )
            // The button is disabled whenever the microphone is unavailable, so onToggleTest
            // cannot fire then.
            ArtyButton(
                text = state.testButtonLabel(),
                onClick = onToggleTest,
                enabled = state.isMicrophoneAvailable,
            )
        }
        // The partial text appears only while a test runs and has content. When the test stops,
        // only the heard text remains.
        if (state.test.isRunning && state.test.partial.isNotEmpty()) {
            Text(state.test.partial, color = ArtyColors.mutedText1, style = ArtyTheme.typography.body)
        }
        // The heard text stays visible after the test ends, as long as it is non-empty.
        if (state.test.heard.isNotEmpty()) {
            Text(state.test.heard, color = ArtyColors.inkText, fontWeight = FontWeight.SemiBold, style = ArtyTheme.typography.body)
        }
        // A null status hides the line. The error colour comes from listening.failure, not from
        // the test fields.
        state.testStatus()?.let { status ->
            StatusLine(status, isError = state.listening.failure != null)
        }
    }
}
