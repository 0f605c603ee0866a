/*
 * Wraps a no-argument callback that forwards each call to the receiver's openAudioSettings.
 */
package eu.calrenex.kmp.speaking.ui.topics

internal class OpenAudioSettingsAction(private val receiver: TopicsActions) : Function0<Unit> {
  override fun invoke() {
    receiver.openAudioSettings()
  }
}
