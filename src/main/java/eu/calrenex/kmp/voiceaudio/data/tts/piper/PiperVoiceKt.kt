/*
 * Maps the FEMALE and MALE TTSVoice values to a Piper voice name and a base URL, each a subfolder
 * of the shared German voices URL.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.piper

import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

private const val PIPER_VOICES_URL =
    "https://huggingface.co/rhasspy/piper-voices/resolve/main/de/de_DE/"

internal val VOICES = mapOf(
    TTSVoice.FEMALE to PiperVoice(
        name = "de_DE-kerstin-low",
        baseUrl = "${PIPER_VOICES_URL}kerstin/low/",
    ),
    TTSVoice.MALE to PiperVoice(
        name = "de_DE-thorsten-high",
        baseUrl = "${PIPER_VOICES_URL}thorsten/high/",
    ),
)
