/*
 * Speaks German text through a Piper voice. Each speak call holds a mutex, loads the voice chosen
 * in preferences (downloading model and config when missing), then phonemizes, synthesizes and
 * plays each text. Progress and failures are published by replacing the SpeechState in a
 * StateFlow. stop raises a flag that is checked before each text and before playback, and halts
 * current audio. The voice config and the runtime's model change only in prepareVoice, which is
 * only called under the lock.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.piper

import eu.calrenex.kmp.voiceaudio.data.audio.AudioOutput
import eu.calrenex.kmp.voiceaudio.data.models.VoiceFiles
import eu.calrenex.kmp.voiceaudio.data.models.VoiceRuntime
import eu.calrenex.kmp.voiceaudio.data.models.downloadIfMissing
import eu.calrenex.kmp.voiceaudio.data.tts.GermanPhonemizer
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import eu.calrenex.kmp.voiceaudio.tts.SpeechState
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import io.ktor.client.HttpClient
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Single

private const val LEARNER_PACE = 1.25f
private const val UNSUPPORTED_MESSAGE = "Speech isn't available on this platform yet."
private const val DOWNLOAD_FAILED_MESSAGE =
    "Couldn't download the German voice. Check your connection and retry."
private const val SYNTHESIS_FAILED_MESSAGE = "Couldn't play that word."
private const val NOTHING_TO_SAY_MESSAGE = "There's nothing to pronounce there."

@Single(binds = [PiperTextToSpeechService::class])
class PiperTextToSpeechService(
    private val httpClient: HttpClient,
    private val preferences: AudioPreferences,
) : TextToSpeechService {

    private val files = VoiceFiles()
    private val runtime = VoiceRuntime()
    private val audio = AudioOutput()
    private val _state = MutableStateFlow(SpeechState())
    override val state: StateFlow<SpeechState> get() = _state

    /**
     * Serializes speak calls; a second call waits until the first finishes, so voice, loadedVoice
     * and the runtime are never swapped mid-utterance.
     */
    private val speaking = Mutex()
    /**
     * Parsed config of the model in the runtime; together with loadedVoice it is null until the
     * first load succeeds and is cleared during a reload.
     */
    private var voice: PiperVoiceConfig? = null
    private var loadedVoice: TTSVoice? = null
    /**
     * Atomic because stop runs without the mutex, from any caller; each speak resets it, so a stop
     * issued before speak has no effect on it.
     */
    private val stopped = AtomicBoolean(false)

    /**
     * Does not wait for the lock: a synthesis already running still completes, but its samples are
     * not played and no further texts start.
     */
    override fun stop() {
        stopped.set(true)
        audio.stop()
    }

    override suspend fun speak(text: String) {
        if (!runtime.isSupported) {
            _state.value = SpeechState(error = "Speech isn't available on this platform yet.")
            return
        }
        try {
            speaking.withLock {
                stopped.set(false)
                val wanted = preferences.settings.value.voice

                // Only show a loading state when the wanted voice isn't the one already loaded.
                _state.value = SpeechState(isPreparingVoice = loadedVoice != wanted)
                // Any failure in lookup, download, parsing or loading becomes null and shows the
                // download message.
                val config = runCatching { prepareVoice(wanted) }.getOrNull()
                if (config == null) {
                    _state.value =
                        SpeechState(error = "Couldn't download the German voice. Check your connection and retry.")
                    return
                }

                // A speed of 1 plays at the voice's own sample rate.
                utter(config, text, 1f)
            }
        } catch (e: CancellationException) {
            _state.value = SpeechState()
            throw e
        }
    }

    /** Speaks [texts] in order at [speed], calling [onStarted] with each index before it plays. */
    override suspend fun speak(texts: List<String>, onStarted: suspend (Int) -> Unit, speed: Float) {
        if (!runtime.isSupported) {
            _state.value = SpeechState(error = "Speech isn't available on this platform yet.")
            return
        }
        try {
            speaking.withLock {
                stopped.set(false)
                val wanted = preferences.settings.value.voice
                _state.value = SpeechState(isPreparingVoice = loadedVoice != wanted)
                val config = runCatching { prepareVoice(wanted) }.getOrNull()
                if (config == null) {
                    _state.value =
                        SpeechState(error = "Couldn't download the German voice. Check your connection and retry.")
                    return
                }
                texts.forEachIndexed { index, text ->
                    if (stopped.get()) return@forEachIndexed
                    onStarted(index)
                    // Speed scales the playback rate, e.g. 22050 × 0.8 = 17640 Hz, which plays
                    // slower and lower.
                    utter(config, text, speed)
                }
            }
        } catch (e: CancellationException) {
            _state.value = SpeechState()
            throw e
        }
    }

    /** Synthesizes and plays [text], flagging the state as speaking meanwhile. */
    private suspend fun utter(config: PiperVoiceConfig, text: String, speed: Float) {
        val ids = config.phonemeIds(GermanPhonemizer.phonemize(text))
        // In a list, the loop moves on and the next utter replaces this error.
        if (ids.isEmpty()) {
            _state.value = SpeechState(error = "There's nothing to pronounce there.")
            return
        }
        _state.value = SpeechState(isSpeaking = true)
        // Failures in synthesis or playback set the error state instead of throwing, so speak's
        // loop continues.
        val played = runCatching {
            // The length scale is stretched by a quarter for a slower delivery.
            val scales = floatArrayOf(
                config.inference.noiseScale,
                config.inference.lengthScale * 1.25f,
                config.inference.noiseW,
            )
            val samples = runtime.synthesize(ids, scales)
            // If stop arrived during synthesis the samples are discarded and the state still
            // returns to idle.
            if (!stopped.get()) {
                // Playing at a scaled sample rate changes the reading speed.
                audio.play(samples, (config.audio.sampleRate * speed).toInt())
            }
        }
        _state.value = if (played.isSuccess) SpeechState()
        else SpeechState(error = "Couldn't play that word.")
    }

    /** Downloads (once) and loads the voice named by [wanted], reusing the in-memory copy. */
    private suspend fun prepareVoice(wanted: TTSVoice): PiperVoiceConfig {
        // Reuses the config only when it belongs to the wanted voice.
        voice?.takeIf { loadedVoice == wanted }?.let { return it }
        // getValue throws for a voice with no entry, which speak reports as a download failure.
        val chosen = VOICES.getValue(wanted)
        val directory = files.voiceDirectory()
        val modelPath = "$directory/${chosen.name}.onnx"
        val configPath = "$modelPath.json"
        // Both downloads finish before the old model is closed, so a failed download leaves the
        // previous model loaded, though the next call will try again.
        downloadIfMissing(chosen.baseUrl + chosen.name + ".onnx", modelPath)
        downloadIfMissing(chosen.baseUrl + chosen.name + ".onnx.json", configPath)
        val config = parseVoiceConfig(files.readText(configPath))
        // Drop the old model before loading the new one.
        voice = null
        loadedVoice = null
        runtime.close()
        runtime.load(modelPath)
        voice = config
        loadedVoice = wanted
        return config
    }

    private suspend fun downloadIfMissing(url: String, path: String) {
        // Progress keeps the rest of the state but forces isPreparingVoice on, even if speak
        // started with it off.
        downloadIfMissing(files, httpClient, url, path) { progress ->
            _state.update { it.copy(isPreparingVoice = true, downloadProgress = progress) }
        }
    }
}
