package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.settings.DropdownOption
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_input_default_description
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_input_default_label
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_meter_closed
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_meter_listening
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_meter_no_microphone
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_meter_test_has_it
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_missing_input
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_no_inputs
import org.jetbrains.compose.resources.stringResource

// What the settings screen needs to draw, derived from [AudioSettingsUiState]
// at the point of use.

private const val READOUT_SCALE = 1000
/**
 * Must match the power of ten in READOUT_SCALE, or the padded digits no longer line up with
 * thousandths.
 */
private const val READOUT_DIGITS = 3

/** A level as a three-decimal readout, or a dash when there is no level. */
fun readout(level: Float?): String {
    // An em dash, so "no level yet" never looks like a measured zero.
    if (level == null) return "\u2014"
    // Negative levels clamp to zero; a level of 1.0 or more gives four or more digits, so 1.0
    // reads "0.1000".
    val thousandths = (level * READOUT_SCALE).toInt().coerceAtLeast(0)
    // Pads to three digits after the point: 0.042 gives 42, drawn as "0.042".
    return "0." + thousandths.toString().padStart(READOUT_DIGITS, '0')
}

/**
 * The selection as the picker draws it: the matching entry of [inputs], or the
 * device-chooses option when the selection is no longer listed.
 */
@Composable
internal fun AudioSettingsUiState.selectedOption(): DropdownOption<AudioInputSource?> =
    inputs.firstOrNull { it.id == selected?.id }?.asOption()
        ?: deviceChoosesOption()

/** "Choose for me": no device value, the platform picks what is connected. */
@Composable
internal fun deviceChoosesOption(): DropdownOption<AudioInputSource?> =
    DropdownOption(
        value = null,
        label = stringResource(Res.string.settings_audio_input_default_label),
        description = stringResource(Res.string.settings_audio_input_default_description),
    )

/**
 * The id serves as the description, so two inputs with the same label can still be told apart.
 */
internal fun AudioInputSource.asOption() =
    DropdownOption<AudioInputSource?>(value = this, label = label, description = id)

/**
 * The note below the picker: shown when the selection has not come back
 * ([isSelectionMissing]) or when there are no devices to choose between at all.
 *
 * `null` when there is nothing to say.
 */
@Composable
internal fun AudioSettingsUiState.notice(): String? =
    when {
        // A lost selection is reported even when the list is also empty, since this branch is
        // checked first.
        isSelectionMissing -> stringResource(Res.string.settings_audio_missing_input)

        inputs.isEmpty() -> stringResource(Res.string.settings_audio_no_inputs)

        else -> null
    }

/**
 * The state of the live readout when it is not drawing a level, or `null` when
 * it is.
 *
 * Checked in order: a missing microphone outranks a running test.
 */
@Composable
internal fun AudioSettingsUiState.meterStatus(): String? =
    when {
        // An error string is shown as is and outranks every other state, a missing microphone
        // included.
        error != null -> error

        !isMicrophoneAvailable ->
            stringResource(Res.string.settings_audio_meter_no_microphone)

        test.isRunning ->
            stringResource(Res.string.settings_audio_meter_test_has_it)

        !isMeterRunning ->
            stringResource(Res.string.settings_audio_meter_closed)

        // The meter is running but has no highest level yet, so the bar has nothing to draw.
        range.highest == null ->
            stringResource(Res.string.settings_audio_meter_listening)

        // A bar that is drawing needs no status text.
        else -> null
    }
