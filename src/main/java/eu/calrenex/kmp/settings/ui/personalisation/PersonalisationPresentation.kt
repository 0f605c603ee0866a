package eu.calrenex.kmp.settings.ui.personalisation

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_voice_fetching
import eu.calrenex.kmp.settings.ui.generated.resources.settings_voice_fetching_progress
import eu.calrenex.kmp.settings.ui.generated.resources.settings_voice_preview_start
import eu.calrenex.kmp.settings.ui.generated.resources.settings_voice_preview_stop
import eu.calrenex.kmp.settings.ui.generated.resources.settings_voice_speaking
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import org.jetbrains.compose.resources.stringResource

/**
 * Picker order follows this list: FEMALE is shown first, then MALE.
 */
val VOICE_CHOICES = listOf(TTSVoice.FEMALE, TTSVoice.MALE)

/**
 * Integer division, so 2500 ms gives "2s" and any value under 1000 ms gives "0s".
 */
const val MILLIS_PER_SECOND = 1000L
/**
 * toInt() cuts off the fraction, so a progress of 0.999 shows "99%" and 100% appears only at
 * exactly 1.0.
 */
private const val PERCENT = 100

/** Maps a voice enum to its picker label. */
fun voiceLabel(voice: TTSVoice): String = voice.tutorName

/** End-of-turn silence formatted as whole seconds, e.g. "2s". */
fun secondsLabel(endOfTurn: EndOfTurn): String =
    "${endOfTurn.silenceMs / MILLIS_PER_SECOND}s"

/** Fraction in `0..1` rendered as a whole-number percentage label. */
fun percentOf(progress: Float): String = "${(progress * PERCENT).toInt()}%"

/**
 * Preview-voice button label, driven by [PersonalisationUiState.speaking]: "stop" while speaking,
 * "start" otherwise.
 */
@Composable
fun PersonalisationUiState.previewButtonLabel(): String = stringResource(
    if (speaking.isSpeaking) Res.string.settings_voice_preview_stop
    else Res.string.settings_voice_preview_start,
)

/**
 * The transient status line shown below the voice row, driven by [PersonalisationUiState.speaking],
 * or `null` when there is nothing to report.
 */
@Composable
fun PersonalisationUiState.speechStatus(): String? = when {
    // An error message takes priority over preparing and speaking, and it is shown as the raw
    // text.
    speaking.error != null -> speaking.error
    // Preparing is checked before speaking. A known download progress shows a percentage, and an
    // unknown one falls back to the plain fetching text.
    speaking.isPreparingVoice -> speaking.downloadProgress?.let { progress ->
        stringResource(Res.string.settings_voice_fetching_progress, percentOf(progress))
    } ?: stringResource(Res.string.settings_voice_fetching)
    speaking.isSpeaking -> stringResource(Res.string.settings_voice_speaking)
    else -> null
}
