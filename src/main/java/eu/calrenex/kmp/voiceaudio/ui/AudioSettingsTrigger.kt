/*
 * Sealed set of audio-settings triggers whose single case asks for the microphone.
 */
package eu.calrenex.kmp.voiceaudio.ui

public sealed interface AudioSettingsTrigger {
    /** Request the microphone. */
    public data object AskForMicrophone : AudioSettingsTrigger
}
