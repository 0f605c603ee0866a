/*
 * Shows a status row of voice-wait and speech-error captions for the chat screen. The wait label
 * comes from voiceStatusLabel and only appears once a wait has lasted SETTLE_MS. After the wait
 * ends, the last label stays for LINGER_MS. A speech error shows at once, with no delay, and can
 * sit beside the wait label.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.chat.ChatUiState
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_voice_downloading
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_voice_preparing
import eu.calrenex.kmp.voiceaudio.tts.SpeechState
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

private const val PERCENT = 100
private const val SETTLE_MS = 2_000L
private const val LINGER_MS = 1_500L

@Suppress("LongMethod", "LongParameterList")
@Composable
fun VoiceStatusBar(
    state: ChatUiState,
    modifier: Modifier = Modifier,
) {
    val waitLabel = voiceStatusLabel(state)
    // Hold the last label so it can stay visible while the bar lingers after the wait ends.
    var lastWait by remember { mutableStateOf<String?>(null) }
    // Keyed on the label, so each new non-null text, such as the percentage going from 41 to 42,
    // updates lastWait. A null label leaves the old text in place for the linger.
    LaunchedEffect(waitLabel) {
        if (waitLabel != null) lastWait = waitLabel
    }
    // Show the label only after a settle delay, and keep it briefly once the wait ends.
    var showing by remember { mutableStateOf(false) }
    val waiting = waitLabel != null
    // Keyed on the boolean rather than the label, so switching from preparing to downloading text
    // does not restart the settle delay. If the wait ends before SETTLE_MS, the coroutine is
    // cancelled and showing stays false, so a short wait never appears. If a new wait starts
    // during the linger, the linger is cancelled and showing stays true.
    LaunchedEffect(waiting) {
        if (waitLabel != null) {
            delay(SETTLE_MS)
            showing = true
        } else if (showing) {
            delay(LINGER_MS)
            showing = false
        }
    }
    // During the linger, waitLabel is null, so the remembered lastWait is shown until showing
    // turns false.
    val wait = (if (waitLabel != null) waitLabel else lastWait)?.takeIf { showing }
    val warning = state.speech.error
    // Returning before the Row means the bar takes no layout space when empty.
    if (wait == null && warning == null) return // nothing to show
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = ArtyTheme.spacing.space40, vertical = ArtyTheme.spacing.space8),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        wait?.let { Text(text = it, style = ArtyTheme.typography.caption, color = ArtyColors.mutedText3) }
        warning?.let { Text(text = it, style = ArtyTheme.typography.caption, color = ArtyColors.correctionRed) }
    }
}

/**
 * The plain label for a voice wait: voice preparation, a voice download reported
 * with a percentage, or null when voice playback is off or not preparing.
 */
@Composable
private fun voiceStatusLabel(state: ChatUiState): String? {
    val downloadProgress = state.speech.downloadProgress
    val voice = state.isVoicePlaybackOn && state.isPreparingVoice
    return when {
        voice && downloadProgress != null -> {
            // The fraction is multiplied and then truncated. For example, 0.42f gives 42, and
            // 0.999f gives 99, not 100.
            val percent = (downloadProgress * PERCENT).toInt()
            stringResource(Res.string.speaking_voice_downloading, percent)
        }
        voice -> stringResource(Res.string.speaking_voice_preparing)
        else -> null
    }
}

// region Previews
@Preview(widthDp = 1440)
@Composable
private fun VoiceStatusBarDownloadingPreview() {
    ArtyTheme {
        VoiceStatusBar(
            state =
                ChatUiState(
                    speech =
                        SpeechState(
                            isPreparingVoice = true,
                            downloadProgress = 0.42f,
                        ),
                ),
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun VoiceStatusBarPreparingPreview() {
    ArtyTheme {
        VoiceStatusBar(
            state =
                ChatUiState(
                    speech = SpeechState(isPreparingVoice = true),
                ),
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun VoiceStatusBarErrorPreview() {
    ArtyTheme {
        // The error caption needs no wait, so it renders without the settle delay.
        VoiceStatusBar(
            state = ChatUiState(speech = SpeechState(error = "Voice download failed")),
        )
    }
}
// endregion
