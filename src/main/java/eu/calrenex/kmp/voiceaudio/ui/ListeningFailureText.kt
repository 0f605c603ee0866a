/*
 * Turns a failed recognition test into the text shown to the user. Recording-side failures map to
 * fixed string resources, and transcription failures are passed to the private
 * TranscriptionFailure helper. Both `when` blocks are expressions with no `else`, so a new failure
 * case will not compile until it gets a branch here.
 */
package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.voiceaudio.stt.ListeningFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_meter_no_microphone
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_model_unavailable
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_no_decoder
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_nothing
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_recording_failed
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_unreadable
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_unsupported
import org.jetbrains.compose.resources.stringResource

/**
 * The user-facing text for a failed test.
 */
@Composable
@Suppress("CyclomaticComplexMethod")
internal fun ListeningFailure.text(): String =
    when (this) {
        // Reuses the meter's no-microphone string, so the test result and the live readout use the
        // same wording.
        ListeningFailure.NoMicrophone ->
            stringResource(Res.string.settings_audio_meter_no_microphone)

        ListeningFailure.RecordingFailed ->
            stringResource(Res.string.settings_audio_test_recording_failed)

        ListeningFailure.NothingHeard ->
            stringResource(Res.string.settings_audio_test_nothing)

        is ListeningFailure.Transcription -> failure.text()
    }

/**
 * Unsupported is matched with `is` but shown as a fixed string, so any data it carries is ignored.
 * Upstream shows its own message as it is, without a string resource.
 */
@Composable
private fun TranscriptionFailure.text(): String =
    when (this) {
        is TranscriptionFailure.Unsupported ->
            stringResource(Res.string.settings_audio_test_unsupported)

        TranscriptionFailure.ModelUnavailable ->
            stringResource(Res.string.settings_audio_test_model_unavailable)

        TranscriptionFailure.AudioUnreadable ->
            stringResource(Res.string.settings_audio_test_unreadable)

        TranscriptionFailure.DecoderUnavailable ->
            stringResource(Res.string.settings_audio_test_no_decoder)

        is TranscriptionFailure.Upstream -> message
    }
