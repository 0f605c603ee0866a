/*
 * Identifies a voice; prepareVoice downloads baseUrl + name + ".onnx" and ".onnx.json".
 */
package eu.calrenex.kmp.voiceaudio.data.tts.piper

internal data class PiperVoice(val name: String, val baseUrl: String)
