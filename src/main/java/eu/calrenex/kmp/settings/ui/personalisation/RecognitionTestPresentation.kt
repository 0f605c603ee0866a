/*
 * Turns the personalisation screen state into the Voice test button label and the status line
 * shown under the buttons. testStatus reports a listening failure first, mapping it to a localised
 * string; a transcription failure wrapped inside it gets its own mapping. Only when there is no
 * failure does it walk a fixed priority order: model fetching, transcribing, a running test, a
 * missing microphone, then an empty result. Every function is composable because stringResource
 * reads resources during composition.
 */
package eu.calrenex.kmp.settings.ui.personalisation

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_recogniser_fetching
import eu.calrenex.kmp.settings.ui.generated.resources.settings_recogniser_fetching_progress
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_countdown
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_listening
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_model_unavailable
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_no_decoder
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_no_microphone
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_nothing
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_recording_failed
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_start
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_stop
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_transcribing
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_unreadable
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_unsupported
import eu.calrenex.kmp.voiceaudio.stt.ListeningFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import org.jetbrains.compose.resources.stringResource

/** Voice · Test button label for the recogniser's current activity. */
@Composable
fun PersonalisationUiState.testButtonLabel(): String = stringResource(
    if (test.isRunning) Res.string.settings_test_stop else Res.string.settings_test_start,
)

/** The line under the buttons · activity, or why nothing is happening, or `null` when idle and fine. */
@Composable
fun PersonalisationUiState.testStatus(): String? = listening.failure?.let { it.text() } ?: when {
    // Model preparation is checked before everything except a failure, so while it is true the
    // fetch message shows even if a test is running.
    listening.isPreparingModel -> fetchingStatus()
    listening.isTranscribing -> stringResource(Res.string.settings_test_transcribing)
    test.isRunning -> runningStatus()
    // A missing microphone is only reported when nothing is fetching, transcribing or running.
    !isMicrophoneAvailable -> stringResource(Res.string.settings_test_no_microphone)
    // A finished test that heard no text shows the same string as the NothingHeard failure.
    test.hasRun && test.heard.isEmpty() -> stringResource(Res.string.settings_test_nothing)
    else -> null
}

/**
 * Shows a percentage while modelProgress is known; when it is null, the plain fetching text is
 * shown instead.
 */
@Composable
private fun PersonalisationUiState.fetchingStatus(): String = listening.modelProgress
    ?.let { stringResource(Res.string.settings_recogniser_fetching_progress, percentOf(it)) }
    ?: stringResource(Res.string.settings_recogniser_fetching)

@Composable
private fun PersonalisationUiState.runningStatus(): String = if (test.silentForMs > 0) {
    stringResource(
        Res.string.settings_test_countdown,
        test.silentForMs.countdown(),
        secondsLabel(endOfTurn),
    )
} else {
    stringResource(Res.string.settings_test_listening)
}

// whole seconds
private fun Long.countdown(): Long = this / 1000

@Composable
private fun ListeningFailure.text(): String = when (this) {
    ListeningFailure.NoMicrophone -> stringResource(Res.string.settings_test_no_microphone)
    ListeningFailure.RecordingFailed -> stringResource(Res.string.settings_test_recording_failed)
    ListeningFailure.NothingHeard -> stringResource(Res.string.settings_test_nothing)
    is ListeningFailure.Transcription -> failure.text()
}

@Composable
private fun TranscriptionFailure.text(): String = when (this) {
    is TranscriptionFailure.Unsupported -> stringResource(Res.string.settings_test_unsupported)
    TranscriptionFailure.ModelUnavailable -> stringResource(Res.string.settings_test_model_unavailable)
    TranscriptionFailure.AudioUnreadable -> stringResource(Res.string.settings_test_unreadable)
    TranscriptionFailure.DecoderUnavailable -> stringResource(Res.string.settings_test_no_decoder)
    is TranscriptionFailure.Upstream -> message
}
