/*
 * Declares three overloads of one hint function, keyed by parameter type:
 * ObserveAudioSettingsUseCase, SetAudioSettingsUseCase and RecognitionTrial. Each body is empty,
 * so a call does nothing. DeprecationLevel.HIDDEN keeps all three out of reach of Kotlin source
 * callers. The distinct parameter types let the overloads share one name.
 */
@file:JvmName("Koin_hints_features_voice_audio_domain_eu_calrenex_kmp_voice_8fefc425e8f76fc1Kt")

package org.koin.plugin.hints

import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.settings.SetAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.stt.RecognitionTrial

@Deprecated(
  message = "Koin compiler plugin internal hint function",
  level = DeprecationLevel.HIDDEN,
)
internal fun componentscan_eu_calrenex_kmp_voiceaudio_Di_factory(contributed: ObserveAudioSettingsUseCase) {
}

@Deprecated(
  message = "Koin compiler plugin internal hint function",
  level = DeprecationLevel.HIDDEN,
)
internal fun componentscan_eu_calrenex_kmp_voiceaudio_Di_factory(contributed: SetAudioSettingsUseCase) {
}

@Deprecated(
  message = "Koin compiler plugin internal hint function",
  level = DeprecationLevel.HIDDEN,
)
internal fun componentscan_eu_calrenex_kmp_voiceaudio_Di_factory(contributed: RecognitionTrial) {
}
