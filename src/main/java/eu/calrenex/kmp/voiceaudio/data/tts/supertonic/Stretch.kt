@file:JvmName("StretchKt")

package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import eu.calrenex.kmp.voiceaudio.data.audio.timeStretch

/** [samples] from [graphs] played back at [speed] times the pace, at the same pitch. */
internal fun stretch(samples: FloatArray, graphs: SupertonicRuntime, speed: Float): FloatArray =
    timeStretch(samples, graphs.sampleRate, speed)
