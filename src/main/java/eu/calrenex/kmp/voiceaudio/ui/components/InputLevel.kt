/*
 * Renders an input level panel with a live bar, current and highest readouts, a reset button and
 * an optional status line. The live value comes from the level flow, while the highest value and
 * status come from the state snapshot, so they can update at different times. Resetting is left to
 * the caller through onClearRange, and the composable keeps no state of its own.
 */
package eu.calrenex.kmp.voiceaudio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.voiceaudio.ui.AudioSettingsUiState
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_highest
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_now
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_reset
import eu.calrenex.kmp.voiceaudio.ui.meterStatus
import eu.calrenex.kmp.voiceaudio.ui.readout
import kotlinx.coroutines.flow.StateFlow
import org.jetbrains.compose.resources.stringResource

/**
 * Input level meter showing the current and highest reading,
 * with a button to reset the recorded range.
 */
@Composable
fun InputLevel(
    state: AudioSettingsUiState,
    level: StateFlow<Float>,
    onClearRange: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collected with lifecycle awareness, so collection pauses while the UI is not started.
    val reading by level.collectAsStateWithLifecycle()
    Column(
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = ArtyTheme.spacing.space16,
                vertical = ArtyTheme.spacing.space14,
            ),
    ) {
        LevelBar(value = reading)
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The current readout formats the same collected value as the bar, so both change on
            // each emission of level.
            Reading(label = stringResource(Res.string.settings_audio_now), value = readout(reading))
            // The highest value is read from state.range rather than the flow, so it changes only
            // when a new state is passed in.
            Reading(
                label = stringResource(Res.string.settings_audio_highest),
                value = readout(state.range.highest),
            )
            // The weighted spacer takes the leftover row width, which pushes the reset button to
            // the trailing edge.
            Spacer(Modifier.weight(1f))
            // The button only invokes onClearRange, and clearing state.range is up to the caller.
            ArtyButton(
                text = stringResource(Res.string.settings_audio_reset),
                onClick = onClearRange,
                primary = false,
            )
        }
        // A null from meterStatus hides the line entirely. When shown, it is styled as an error
        // whenever state.error is non-null.
        state.meterStatus()?.let { status ->
            StatusLine(text = status, isError = state.error != null)
        }
    }
}
