/*
 * Exposes the saved audio settings as a flow that drops consecutive equal values.
 */
package eu.calrenex.kmp.voiceaudio.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.annotation.Factory

@Factory
public class ObserveAudioSettingsUseCase(
    private val repository: AudioSettingsRepository,
) {
    /**
     * Equal means AudioSettings data-class equality across every field.
     */
    public operator fun invoke(): Flow<AudioSettings> = repository.observeAudioSettings().distinctUntilChanged()
}
