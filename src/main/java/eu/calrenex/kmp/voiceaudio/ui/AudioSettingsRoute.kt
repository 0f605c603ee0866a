package eu.calrenex.kmp.voiceaudio.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The audio-settings destination's key. */
@Serializable
public data object AudioSettingsRoute : NavKey
