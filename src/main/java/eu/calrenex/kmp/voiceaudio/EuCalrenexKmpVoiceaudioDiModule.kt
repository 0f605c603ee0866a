/*
 * Builds a Koin module, as an extension on Di, of factory definitions: each lookup of the two
 * settings use cases or RecognitionTrial constructs a new instance around a dependency resolved
 * from the same container.
 */
package eu.calrenex.kmp.voiceaudio

import eu.calrenex.kmp.voiceaudio.settings.AudioSettingsRepository
import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.settings.SetAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.stt.RecognitionTrial
import eu.calrenex.kmp.voiceaudio.stt.SpeechToTextService
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

fun Di.module(): Module = module {
    // Both settings use cases wrap whatever AudioSettingsRepository the container provides.
    buildFactory(ObserveAudioSettingsUseCase::class, null) { _ ->
        ObserveAudioSettingsUseCase(get<AudioSettingsRepository>())
    }
    buildFactory(SetAudioSettingsUseCase::class, null) { _ ->
        SetAudioSettingsUseCase(get<AudioSettingsRepository>())
    }
    buildFactory(RecognitionTrial::class, null) { _ ->
        RecognitionTrial(get<SpeechToTextService>())
    }
}
