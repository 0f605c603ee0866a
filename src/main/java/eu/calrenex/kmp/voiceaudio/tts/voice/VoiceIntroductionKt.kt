/*
 * Builds a fixed German greeting that embeds the voice's tutorName, for example Artemisia for
 * FEMALE.
 */
@file:JvmName("VoiceIntroductionKt")

package eu.calrenex.kmp.voiceaudio.tts.voice

fun TTSVoice.getIntroduction(): String =
        "Hallo, ich bin $tutorName. Wollen wir zusammen Deutsch üben? " +
            "Sag einfach, worüber du sprechen möchtest."
