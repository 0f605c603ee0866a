/*
 * Exposes the stored audio settings as a StateFlow that stays alive as long as this single
 * instance.
 */
package eu.calrenex.kmp.voiceaudio.data.settings

import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Single

@Single(binds = [AudioPreferences::class])
class StoredAudioPreferences(observeAudioSettings: ObserveAudioSettingsUseCase) : AudioPreferences {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Eagerly starts collecting at construction, so until the first emission readers such as the
     * microphone meter's start see the default AudioSettings().
     */
    override val settings: StateFlow<AudioSettings> = observeAudioSettings().stateIn(
        scope,
        SharingStarted.Eagerly,
        AudioSettings(),
    )
}
