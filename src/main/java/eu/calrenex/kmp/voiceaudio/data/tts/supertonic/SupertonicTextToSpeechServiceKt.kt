/*
 * Holds shared settings for the Supertonic speech service: the model download base, each voice's
 * style name, the model's files and two user-facing failure messages.
 */
@file:JvmName("SupertonicTextToSpeechServiceKt")

package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

internal const val MODEL_BASE_URL =
    "https://models.example/supertonic-3/resolve/main/"

// Supertonic style name for each voice
internal val VOICE_STYLES = mapOf(
    TTSVoice.FEMALE to "F1",
    TTSVoice.MALE to "M1",
)

/**
 * Four ONNX networks plus two JSON files; unicode_indexer.json is the codepoint table
 * SupertonicText.load reads.
 */
internal val MODEL_FILES = listOf(
    "onnx/duration_predictor.onnx",
    "onnx/text_encoder.onnx",
    "onnx/vector_estimator.onnx",
    "onnx/vocoder.onnx",
    "onnx/tts.json",
    "onnx/unicode_indexer.json",
)

// user-facing error messages
internal const val SYNTHESIS_FAILED_MESSAGE = "Couldn't say that."
internal const val DOWNLOAD_FAILED_MESSAGE = "Couldn't download the German voice. Check your connection."
