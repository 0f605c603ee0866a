/*
 * Turns a microphone listening failure into one localised sentence for display. The public
 * ListeningFailure.text handles the recording cases itself and hands the failure wrapped by a
 * Transcription case to the private TranscriptionFailure.text. That function maps each case to a
 * string resource, except Upstream, which returns its own message without translation. Both are
 * expression-bodied whens with no else, so a case that neither handles stops compilation.
 */
package eu.calrenex.kmp.speaking.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_mic_model_unavailable
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_mic_no_decoder
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_mic_nothing_heard
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_mic_recording_failed
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_mic_unreadable
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_mic_unsupported
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_no_microphone
import eu.calrenex.kmp.voiceaudio.stt.ListeningFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import org.jetbrains.compose.resources.stringResource

/** One localised sentence for why the microphone gave up. */
@Composable
public fun ListeningFailure.text(): String = when (this) {
    // Each of these three single values is matched by equality and gets a fixed resource with no
    // arguments.
    ListeningFailure.NoMicrophone -> stringResource(Res.string.speaking_no_microphone)
    ListeningFailure.RecordingFailed -> stringResource(Res.string.speaking_mic_recording_failed)
    ListeningFailure.NothingHeard -> stringResource(Res.string.speaking_mic_nothing_heard)
    is ListeningFailure.Transcription -> failure.text()
}

/** One localised sentence for a transcription failure; upstream failures show their own message. */
@Composable
private fun TranscriptionFailure.text(): String = when (this) {
    is TranscriptionFailure.Unsupported -> stringResource(Res.string.speaking_mic_unsupported)
    // Unsupported above is matched by type, so whatever it carries is ignored; these single values
    // each get a fixed resource.
    TranscriptionFailure.ModelUnavailable -> stringResource(Res.string.speaking_mic_model_unavailable)
    TranscriptionFailure.AudioUnreadable -> stringResource(Res.string.speaking_mic_unreadable)
    TranscriptionFailure.DecoderUnavailable -> stringResource(Res.string.speaking_mic_no_decoder)
    is TranscriptionFailure.Upstream -> message
}
