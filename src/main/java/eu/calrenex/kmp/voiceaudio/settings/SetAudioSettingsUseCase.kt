/*
 * Saves a whole AudioSettings value by passing it straight to the repository.
 */
package eu.calrenex.kmp.voiceaudio.settings

import org.koin.core.annotation.Factory

@Factory
public class SetAudioSettingsUseCase(
    private val repository: AudioSettingsRepository,
) {
    public suspend operator fun invoke(settings: AudioSettings): Unit = repository.setAudioSettings(settings)
}
