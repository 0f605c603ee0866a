package eu.calrenex.kmp.voiceaudio.settings

import kotlinx.coroutines.flow.StateFlow

/**
 * The person's current audio preferences.
 */
public interface AudioPreferences {
    /**
     * Always holds a value, even before anything is saved.
     */
    public val settings: StateFlow<AudioSettings>
}
