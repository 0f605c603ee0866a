package org.koin.plugin.hints

import eu.calrenex.kmp.voiceaudio.ui.AudioSettingsViewModel

/**
 * Hidden from callers; the parameter type names the view model the Di scan contributes.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_voiceaudio_ui_Di_viewmodel(contributed: AudioSettingsViewModel): Unit  {
  // Marker only; the Koin compiler plugin reads the signature, not the body.
}
