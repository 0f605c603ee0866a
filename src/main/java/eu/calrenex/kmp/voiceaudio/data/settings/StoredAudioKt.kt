/*
 * Maps audio settings to and from string key-value rows. storedAudio builds AudioSettings from a
 * map of stored values and falls back to defaults for missing or unreadable entries, while asRows
 * writes each setting back as one row under the same keys.
 */
package eu.calrenex.kmp.voiceaudio.data.settings

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

fun Map<String, String>.storedAudio(): AudioSettings = AudioSettings(
    input = storedInput(),
    endOfTurn = EndOfTurn.fromSilenceMs(this[END_OF_TURN_SILENCE_KEY]?.toLongOrNull()) ?: EndOfTurn.DEFAULT,
    voice = this[VOICE_KEY]?.let(TTSVoice::fromId) ?: TTSVoice.DEFAULT,
)

fun AudioSettings.asRows(): List<AppSettingDto> = listOf(
    AppSettingDto(AUDIO_INPUT_KEY, input?.id.orEmpty()),
    AppSettingDto(AUDIO_INPUT_LABEL_KEY, input?.label.orEmpty()),
    AppSettingDto(END_OF_TURN_SILENCE_KEY, endOfTurn.silenceMs.toString()),
    AppSettingDto(VOICE_KEY, voice.id),
)

// A blank stored id means no input was chosen; a blank label falls back to the id.
private fun Map<String, String>.storedInput(): AudioInputSource? {
    val id = this[AUDIO_INPUT_KEY]?.takeIf { it.isNotBlank() } ?: return null
    val label = this[AUDIO_INPUT_LABEL_KEY]?.takeIf { it.isNotBlank() } ?: id
    return AudioInputSource(id = id, label = label)
}

private const val AUDIO_INPUT_KEY = "audio_input"
private const val AUDIO_INPUT_LABEL_KEY = "audio_input_label"
private const val END_OF_TURN_SILENCE_KEY = "audio_end_of_turn_silence_ms"
private const val VOICE_KEY = "audio_voice"
