package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_preview_start
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_preview_stop
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_speaking
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_voice_fetching
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_voice_fetching_progress
import org.jetbrains.compose.resources.stringResource

/**
 * The voices [AudioSettingsScreen] offers, in the order they are listed.
 */
val VOICE_CHOICES: List<TTSVoice> = listOf(TTSVoice.FEMALE, TTSVoice.MALE)

/**
 * The voice's name as the Settings screen prints it.
 */
fun voiceLabel(voice: TTSVoice): String = voice.tutorName

/** The label of the button that starts or stops the voice preview. */
@Composable
internal fun AudioSettingsUiState.previewButtonLabel(): String = stringResource(
    if (speaking.isSpeaking) Res.string.settings_audio_preview_stop
    else Res.string.settings_audio_preview_start,
)

/**
 * What the speaker box prints: an error, the voice download, or that it is speaking; null when idle.
 *
 * [SpeakingUiState.error] outranks the download progress.
 */
@Composable
internal fun AudioSettingsUiState.speechStatus(): String? {
    // The error string is returned as it stands, not looked up as a resource, and it outranks the
    // download and speaking states.
    speaking.error?.let { return it }

    return when {
        // A voice that is still being prepared hides the speaking state, even if both flags are
        // set.
        speaking.isPreparingVoice -> speaking.downloadProgress?.let {
            stringResource(Res.string.settings_audio_voice_fetching_progress, percentOf(it))
        } ?: stringResource(Res.string.settings_audio_voice_fetching)

        // Speaking is only reported once no voice download is in progress.
        speaking.isSpeaking -> stringResource(Res.string.settings_audio_speaking)
        else -> null
    }
}

/** 0F until 1F → "0%" until "100%". */
fun percentOf(progress: Float): String = "${(progress * PERCENT).toInt()}%"

/**
 * The percentage truncates rather than rounds, so 0.999F prints "99%" and only 1F reaches "100%".
 */
private const val PERCENT = 100
