/*
 * Builds the Koin module for onboarding UI. It first includes the settings-domain and voice-audio
 * data modules, then registers factories for three view models. Every constructor argument is
 * resolved by type from the container, so each requested type needs a definition in some loaded
 * module. Otherwise resolution fails when that view model is first created. All three receive the
 * container's CoroutineScope rather than making their own.
 */
package eu.calrenex.kmp.onboarding.ui

import eu.calrenex.kmp.settings.domain.Di as SettingsDomainDi
import eu.calrenex.kmp.settings.domain.module as settingsDomainModule
import eu.calrenex.kmp.settings.domain.ObserveSettingsUseCase
import eu.calrenex.kmp.settings.domain.appearance.SetThemePreferenceUseCase
import eu.calrenex.kmp.settings.domain.language.ObserveOnboardingCompletedUseCase
import eu.calrenex.kmp.settings.domain.language.SetInterfaceLanguageUseCase
import eu.calrenex.kmp.settings.domain.language.SetLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.profile.SetLearnerNameUseCase
import eu.calrenex.kmp.settings.domain.tutor.DeleteLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.DownloadLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.StopLocalTutorModelDownloadUseCase
import eu.calrenex.kmp.settings.domain.tutor.TestTutorConnectionUseCase
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSources
import eu.calrenex.kmp.voiceaudio.data.Di as VoiceaudioDataDi
import eu.calrenex.kmp.voiceaudio.data.module as voiceaudioDataModule
import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.settings.SetAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

/**
 * Extension on Di; each call returns a new Module instance.
 */
fun Di.module(): Module =
    module {
        // SettingsDomainDi is used as an object here, while the next line instantiates
        // VoiceaudioDataDi.
        includes(SettingsDomainDi.settingsDomainModule())
        // The included definitions become part of this module wherever it is loaded.
        includes(VoiceaudioDataDi().voiceaudioDataModule())
        // A null qualifier means the view model is looked up by class alone.
        buildViewModel(OnboardingAudioViewModel::class, null) {
            OnboardingAudioViewModel(
                observeAudioSettingsUseCase = get<ObserveAudioSettingsUseCase>(),
                setAudioSettingsUseCase = get<SetAudioSettingsUseCase>(),
                audioInputSources = get<AudioInputSources>(),
                textToSpeechService = get<TextToSpeechService>(),
                dispatcherIO = get<CoroutineScope>(),
            )
        }
        // Unqualified like the audio view model. It takes seven tutor use cases: settings, the
        // connection test, and download, stop and delete for the local model.
        buildViewModel(OnboardingTutorViewModel::class, null) {
            // Each get runs when this factory runs, so a missing definition shows up at creation,
            // not at module load.
            OnboardingTutorViewModel(
                observeTutorSettingsUseCase = get<ObserveTutorSettingsUseCase>(),
                observeLocalTutorModelUseCase = get<ObserveLocalTutorModelUseCase>(),
                setTutorSettingsUseCase = get<SetTutorSettingsUseCase>(),
                testTutorConnectionUseCase = get<TestTutorConnectionUseCase>(),
                downloadLocalTutorModelUseCase = get<DownloadLocalTutorModelUseCase>(),
                stopLocalTutorModelDownloadUseCase = get<StopLocalTutorModelDownloadUseCase>(),
                deleteLocalTutorModelUseCase = get<DeleteLocalTutorModelUseCase>(),
                dispatcherIO = get<CoroutineScope>(),
            )
        }
        // Takes the completion and settings observers plus setters for name, learning settings,
        // interface language and theme.
        buildViewModel(OnboardingViewModel::class, null) {
            // The CoroutineScope goes to the parameter named scope here; the other two view models
            // receive it as dispatcherIO.
            OnboardingViewModel(
                observeOnboardingCompleted = get<ObserveOnboardingCompletedUseCase>(),
                observeSettings = get<ObserveSettingsUseCase>(),
                setLearnerName = get<SetLearnerNameUseCase>(),
                setLearningSettings = get<SetLearningSettingsUseCase>(),
                setInterfaceLanguage = get<SetInterfaceLanguageUseCase>(),
                setThemePreference = get<SetThemePreferenceUseCase>(),
                scope = get<CoroutineScope>(),
            )
        }
    }
