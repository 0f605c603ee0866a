/*
 * Lists which types each implementation class is exposed as, with one overload per implementation.
 * The information lives only in the parameter types: contributed is the implementation, and each
 * bindingN is a type it is paired with. Every overload has the same name and differs only in its
 * parameter types, which is what lets the overloads coexist. DeprecationLevel.HIDDEN hides them
 * all from Kotlin source, and each body just returns Unit.
 */
package org.koin.plugin.hints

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
import eu.calrenex.kmp.voiceaudio.stt.SpeechToTextService
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleGeneratorService
import eu.calrenex.kmp.voiceaudio.transcription.Transcriber

import kotlin.DeprecationLevel

/**
 * AudioSettingsRepositoryImpl is paired with AudioSettingsRepository, and only that type, since
 * there is a single binding parameter.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_voiceaudio_data_Di_single(contributed: AudioSettingsRepositoryImpl,
        binding0: AudioSettingsRepository): Unit = Unit

/**
 * One implementation and one binding again; the distinct pair of parameter types keeps this
 * overload from clashing with the others.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_voiceaudio_data_Di_single(contributed: PlatformAudioInputSources,
        binding0: AudioInputSources): Unit = Unit

/**
 * RecordingMicrophoneMeter is paired with MicrophoneMeter only.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_voiceaudio_data_Di_single(contributed: RecordingMicrophoneMeter,
        binding0: MicrophoneMeter): Unit = Unit

/**
 * StoredAudioPreferences is paired with the AudioPreferences interface.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_voiceaudio_data_Di_single(contributed: StoredAudioPreferences,
        binding0: AudioPreferences): Unit = Unit

/**
 * RecordingSpeechToTextService is paired with SpeechToTextService.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_voiceaudio_data_Di_single(contributed: RecordingSpeechToTextService,
        binding0: SpeechToTextService): Unit = Unit

/**
 * WhisperSubtitleGeneratorService is paired with SubtitleGeneratorService.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_voiceaudio_data_Di_single(contributed: WhisperSubtitleGeneratorService,
        binding0: SubtitleGeneratorService): Unit = Unit

/**
 * This is the only overload with two bindings: WhisperTranscriber is paired both with Transcriber
 * and with its own class.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_voiceaudio_data_Di_single(contributed: WhisperTranscriber,
        binding0: Transcriber, binding1: WhisperTranscriber): Unit = Unit

/**
 * The binding here is the class itself, so PiperTextToSpeechService is paired with no separate
 * interface type.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_voiceaudio_data_Di_single(contributed: PiperTextToSpeechService,
        binding0: PiperTextToSpeechService): Unit = Unit
