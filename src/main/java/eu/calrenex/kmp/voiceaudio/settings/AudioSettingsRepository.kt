/*
 * Reads the person's audio settings as a stream and saves them by suspending.
 */
package eu.calrenex.kmp.voiceaudio.settings

import kotlinx.coroutines.flow.Flow

public interface AudioSettingsRepository {
    public fun observeAudioSettings(): Flow<AudioSettings>

    public suspend fun setAudioSettings(settings: AudioSettings)
}
