package eu.calrenex.kmp.settings.ui.personalisation

import androidx.compose.runtime.DisposableEffectResult

/**
 * Releases the microphone when [PersonalisationScreen] leaves the composition.
 */
class MicrophoneRelease(private val viewModel: PersonalisationViewModel) : DisposableEffectResult {
    /**
     * Releases the microphone whenever the effect is disposed, whether the screen leaves
     * composition or the effect's keys change.
     */
    override fun dispose() {
        viewModel.releaseMicrophone()
    }
}
