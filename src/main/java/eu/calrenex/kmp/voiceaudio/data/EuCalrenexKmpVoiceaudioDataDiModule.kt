/*
 * Builds the data-layer Koin module. It first pulls in the core voice-audio definitions, then
 * registers one shared instance of each concrete audio class and exposes each under its interface.
 * The settings repository reads the settings DAO, and StoredAudioPreferences reads the
 * observe-settings use case. The meter, the recording speech-to-text service and the Piper speech
 * service all read those preferences, while the Whisper and Piper classes take the HTTP client
 * from the container.
 */
package eu.calrenex.kmp.voiceaudio.data

import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.voiceaudio.module as diModule
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSources
import eu.calrenex.kmp.voiceaudio.audio.meter.MicrophoneMeter
import eu.calrenex.kmp.voiceaudio.data.settings.AudioSettingsRepositoryImpl
import eu.calrenex.kmp.voiceaudio.data.settings.PlatformAudioInputSources
import eu.calrenex.kmp.voiceaudio.data.settings.RecordingMicrophoneMeter
import eu.calrenex.kmp.voiceaudio.data.settings.StoredAudioPreferences
import eu.calrenex.kmp.voiceaudio.data.stt.RecordingSpeechToTextService
import eu.calrenex.kmp.voiceaudio.data.subtitles.WhisperSubtitleGeneratorService
import eu.calrenex.kmp.voiceaudio.data.transcription.whisper.WhisperTranscriber
import eu.calrenex.kmp.voiceaudio.data.tts.piper.PiperTextToSpeechService
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import eu.calrenex.kmp.voiceaudio.settings.AudioSettingsRepository
import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.stt.SpeechToTextService
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleGeneratorService
import eu.calrenex.kmp.voiceaudio.transcription.Transcriber
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService

import io.ktor.client.HttpClient

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

/**
 * Data-layer bindings, built on top of the core voice-audio module.
 */
public fun Di.module(): Module = module {
    // Included first so that the definitions below can resolve the types the core module
    // registers.
    includes(eu.calrenex.kmp.voiceaudio.Di.diModule())

    buildSingle(AudioSettingsRepositoryImpl::class, null, {
        AudioSettingsRepositoryImpl(get<AppSettingsDao>())
    }).bind(AudioSettingsRepository::class)

    buildSingle(PlatformAudioInputSources::class, null, {
        PlatformAudioInputSources()
    }).bind(AudioInputSources::class)

    // This meter is declared before the AudioPreferences binding it needs. That works because each
    // get runs only when the instance is first created, not while the module is built.
    buildSingle(RecordingMicrophoneMeter::class, null, {
        RecordingMicrophoneMeter(get<AudioPreferences>())
    }).bind(MicrophoneMeter::class)

    buildSingle(StoredAudioPreferences::class, null, {
        StoredAudioPreferences(get<ObserveAudioSettingsUseCase>())
    }).bind(AudioPreferences::class)

    buildSingle(RecordingSpeechToTextService::class, null, {
        RecordingSpeechToTextService(get<Transcriber>(), get<AudioPreferences>())
    }).bind(SpeechToTextService::class)

    buildSingle(WhisperSubtitleGeneratorService::class, null, {
        WhisperSubtitleGeneratorService(get<WhisperTranscriber>(), get<HttpClient>())
    }).bind(SubtitleGeneratorService::class)

    // Bound both to Transcriber and to its own class, so the recording service and the subtitle
    // generator receive the same single instance.
    buildSingle(WhisperTranscriber::class, null, {
        WhisperTranscriber(get<HttpClient>())
    }).bind(Transcriber::class).bind(WhisperTranscriber::class)

    // Registered under its concrete type so that the TextToSpeechService definition below can
    // fetch it by class.
    buildSingle(PiperTextToSpeechService::class, null, {
        PiperTextToSpeechService(get<HttpClient>(), get<AudioPreferences>())
    }).bind(PiperTextToSpeechService::class)

    // If no loaded module provides a type requested with get here, such as HttpClient, Koin fails
    // when this definition is first resolved.
    buildSingle(TextToSpeechService::class, null, {
        textToSpeech(
            get<PiperTextToSpeechService>(),
            get<HttpClient>(),
            get<AudioPreferences>(),
        )
    })
}
