package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_meter_no_microphone
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_recogniser_fetching
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_recogniser_fetching_progress
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_countdown
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_listening
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_nothing
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_start
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_stop
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_test_transcribing
import org.jetbrains.compose.resources.stringResource

/**
 * Button, status and countdown text for the recognition test on the audio settings screen.
 */
/** Milliseconds in one second; the countdown and the silence window are shown in whole seconds. */
private const val MILLIS_PER_SECOND = 1_000L

/** The silence window of [endOfTurn] in whole seconds, e.g. "2s". */
fun secondsLabel(endOfTurn: EndOfTurn): String = "${endOfTurn.silenceMs / MILLIS_PER_SECOND}s"

/**
 * Shows the stop label for as long as a test runs, so the same button both starts and ends it.
 */
@Composable
internal fun AudioSettingsUiState.testButtonLabel(): String = stringResource(
    if (test.isRunning) Res.string.settings_audio_test_stop
    else Res.string.settings_audio_test_start,
)

/**
 * The status line of the recogniser box: a failure first, then what the recogniser is doing, or null when there is
 * nothing to report.
 */
@Composable
internal fun AudioSettingsUiState.testStatus(): String? {
    // A failure wins over every other state, even while a model is still being fetched or a test
    // is running.
    listening.failure?.let { return it.text() }

    // The first matching branch wins, so preparing the model hides transcribing, and both hide the
    // running readout.
    return when {
        listening.isPreparingModel -> fetchingStatus()
        listening.isTranscribing -> stringResource(Res.string.settings_audio_test_transcribing)
        // A running test is checked before the microphone, so a live readout shows even when no
        // microphone is reported.
        test.isRunning -> runningStatus()
        // Without a microphone nothing is ever going to be heard.
        !isMicrophoneAvailable -> stringResource(Res.string.settings_audio_meter_no_microphone)
        // A finished test that heard nothing.
        test.hasRun && test.heard.isEmpty() -> stringResource(Res.string.settings_audio_test_nothing)
        else -> null
    }
}

/**
 * The text shown while the recognition model is fetched, with the percentage when the progress is known.
 */
@Composable
private fun AudioSettingsUiState.fetchingStatus(): String {
    // Null means the download size is unknown, and the plain fetching text is shown without a
    // percentage.
    val progress = listening.modelProgress

    // For example, a progress of 0.42F prints the fetching text with "42%".
    return if (progress == null) {
        stringResource(Res.string.settings_audio_recogniser_fetching)
    } else {
        stringResource(Res.string.settings_audio_recogniser_fetching_progress, percentOf(progress))
    }
}

/**
 * The readout a running test prints: a clock while silence counts down towards the commit, the plain words once it
 * only listens.
 */
@Composable
private fun AudioSettingsUiState.runningStatus(): String =
    if (test.silentForMs > 0L) {
        // Seconds of silence so far beside the silence window that ends the take.
        stringResource(
            Res.string.settings_audio_test_countdown,
            countdown(test.silentForMs),
            secondsLabel(endOfTurn),
        )
    } else {
        // No silence yet, so there is nothing to count.
        stringResource(Res.string.settings_audio_test_listening)
    }

/** Whole seconds in [millis]. */
private fun countdown(millis: Long): Long = millis / MILLIS_PER_SECOND
