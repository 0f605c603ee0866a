/*
 * This effect result calls onLeaveVoiceStep when the effect is disposed, which notifies the audio
 * view model.
 */
package eu.calrenex.kmp.onboarding.ui.steps

import androidx.compose.runtime.DisposableEffectResult
import eu.calrenex.kmp.onboarding.ui.OnboardingAudioViewModel

internal class OnLeaveDisposable(
  private val viewModel: OnboardingAudioViewModel,
) : DisposableEffectResult {
  override fun dispose() {
    viewModel.onLeaveVoiceStep()
  }
}
