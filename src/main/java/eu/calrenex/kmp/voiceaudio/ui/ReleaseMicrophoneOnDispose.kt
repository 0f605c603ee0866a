package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.DisposableEffectResult

/** Releases the microphone when the screen leaves the composition. */
internal class ReleaseMicrophoneOnDispose(
    private val viewModel: AudioSettingsViewModel,
) : DisposableEffectResult {
    /**
     * Dispose runs once when the effect leaves composition, so the microphone is freed on every
     * exit path.
     */
    override fun dispose() = viewModel.releaseMicrophone()
}
