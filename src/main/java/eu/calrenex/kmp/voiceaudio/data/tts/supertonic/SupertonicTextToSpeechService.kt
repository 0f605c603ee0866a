/*
 * Turns text into speech with a synthesis runtime and a per-voice style, downloading any missing
 * model or style files first. Both speak entry points hold one mutex, so only one utterance or
 * sequence runs at a time. Each publishes progress, errors and speaking status through a state
 * flow, and resets it to an empty SpeechState when cancelled. Preparation goes in order: download
 * the files, build the runtime once, then reload the style only when the preferred voice has
 * changed. stop sets a shared flag and halts audio output, and each new utterance clears that
 * flag.
 */
package eu.calrenex.kmp.voiceaudio.data.tts.supertonic

import eu.calrenex.kmp.voiceaudio.data.audio.AudioOutput
import eu.calrenex.kmp.voiceaudio.data.models.VoiceFiles
import eu.calrenex.kmp.voiceaudio.data.models.artyDirectory
import eu.calrenex.kmp.voiceaudio.data.models.downloadIfMissing
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import eu.calrenex.kmp.voiceaudio.tts.SpeechState
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import io.ktor.client.HttpClient
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Speaks German through the Supertonic model.
 * Missing model and voice files are downloaded into [modelDirectory] before speaking.
 */
class SupertonicTextToSpeechService(
  private val httpClient: HttpClient,
  private val preferences: AudioPreferences,
  private val modelDirectory: String = artyDirectory("supertonic").absolutePath,
) : TextToSpeechService {
  private val files = VoiceFiles()
  private val audio = AudioOutput()
  private val _state = MutableStateFlow(SpeechState())

  /**
   * Serializes speaking so that runtime, voice and loaded are read and written by only one caller
   * at a time.
   */
  private val speaking = Mutex()
  /**
   * Created lazily in prepare and reused by every later call.
   */
  private var runtime: SupertonicRuntime? = null
  private var voice: SupertonicVoice? = null
  /**
   * The voice whose style is cached in voice; it is compared with the preference to decide whether
   * a reload is needed.
   */
  private var loaded: TTSVoice? = null
  /**
   * Set by stop without taking the mutex, cleared at the start of each utterance, and read before
   * playback.
   */
  private val stopped = AtomicBoolean(false)

  override val state: StateFlow<SpeechState> = _state

  override fun stop() {
    stopped.set(true)
    audio.stop()
  }

  override suspend fun speak(text: String) {
    if (text.isBlank()) return
    try {
      speaking.withLock {
        utter(text)
      }
    } catch (e: CancellationException) {
      _state.value = SpeechState()
      throw e
    }
  }

  /** Speaks [texts] one after another at [speed], using the voice selected in the preferences. */
  override suspend fun speak(
    texts: List<String>,
    onStarted: suspend (Int) -> Unit,
    speed: Float,
  ) {
    // An empty list also returns here, because all is true on no elements.
    if (texts.all { it.isBlank() }) return
    try {
      speaking.withLock {
        utterSequence(texts, onStarted, speed)
      }
    } catch (e: CancellationException) {
      _state.value = SpeechState()
      throw e
    }
  }

  private suspend fun utter(text: String) {
    stopped.set(false)
    val wanted = preferences.settings.value.voice
    // Preparing is shown only on the first call or after the preferred voice differs from the
    // loaded one.
    _state.value = SpeechState(isPreparingVoice = runtime == null || loaded != wanted)

    // Cancellation is rethrown so it reaches the handler in speak; any other failure, including a
    // voice with no style entry, becomes the download error.
    val prepared =
      runCatching { prepare(wanted) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        ?: run {
          _state.value = SpeechState(error = "Couldn't download the German voice. Check your connection.")
          return
        }
    val (graphs, style) = prepared

    _state.value = SpeechState(isSpeaking = true)
    val samples =
      runCatching { withContext(Dispatchers.Default) { graphs.synthesize(text, style) } }.getOrNull()
        ?: run {
          _state.value = SpeechState(error = "Couldn't say that.")
          return
        }

    // Playback is skipped if stop was called during synthesis; playback errors are ignored and the
    // state returns to idle.
    if (!stopped.get()) runCatching { audio.play(samples, graphs.sampleRate) }
    _state.value = SpeechState()
  }

  /** Synthesizes and plays [texts] chunk by chunk through [pipelinedSpeak]. */
  private suspend fun utterSequence(
    texts: List<String>,
    onStarted: suspend (Int) -> Unit,
    speed: Float,
  ) {
    stopped.set(false)
    val wanted = preferences.settings.value.voice
    _state.value = SpeechState(isPreparingVoice = runtime == null || loaded != wanted)

    val prepared =
      runCatching { prepare(wanted) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
        ?: run {
          _state.value = SpeechState(error = "Couldn't download the German voice. Check your connection.")
          return
        }
    val (graphs, style) = prepared

    _state.value = SpeechState(isSpeaking = true)
    // synthesize returns null on failure and play returns a Result; the Boolean result chooses
    // between the idle and error states.
    val succeeded =
      pipelinedSpeak(
        texts = texts,
        isStopped = stopped::get,
        onStarted = onStarted,
        synthesize = { text ->
          runCatching { withContext(Dispatchers.Default) { graphs.synthesize(text, style) } }.getOrNull()
        },
        play = { samples ->
          runCatching {
            // Speed is applied to the samples on the Default dispatcher before they play at the
            // runtime's sample rate.
            val stretched = withContext(Dispatchers.Default) { stretch(samples, graphs, speed) }
            audio.play(stretched, graphs.sampleRate)
          }
        },
      )
    _state.value = if (succeeded) SpeechState() else SpeechState(error = "Couldn't say that.")
  }

  private suspend fun prepare(wanted: TTSVoice): Pair<SupertonicRuntime, SupertonicVoice> {
    // getValue throws when the voice has no style mapping.
    val style = VOICE_STYLES.getValue(wanted)
    download(style)

    // The runtime is built from the model directory on the IO dispatcher only once.
    val graphs =
      runtime ?: withContext(Dispatchers.IO) { SupertonicRuntime(modelDirectory) }.also { runtime = it }
    val cached = voice
    // The cached style is reused only when it belongs to the wanted voice.
    if (cached != null && loaded == wanted) return graphs to cached
    val loadedVoice = SupertonicVoice.load("$modelDirectory/voice_styles/$style.json")
    voice = loadedVoice
    loaded = wanted
    return graphs to loadedVoice
  }

  private suspend fun download(style: String) {
    // The shared model files are fetched plus one style file, for example voice_styles/x.json for
    // style x, each stored at the same relative path under modelDirectory.
    for (file in MODEL_FILES + "voice_styles/$style.json") {
      downloadIfMissing(file, "$modelDirectory/$file")
    }
  }

  private suspend fun downloadIfMissing(
    remote: String,
    path: String,
  ) {
    // A file that already exists is never fetched again.
    if (files.exists(path)) return
    // Creates parent folders such as voice_styles before writing.
    File(path).parentFile?.mkdirs()
    val url = "https://huggingface.co/example-user/supertonic-3/resolve/main/$remote"
    // Calls the imported top-level downloadIfMissing, publishing each progress value as a
    // preparing state.
    downloadIfMissing(files, httpClient, url, path) { progress ->
      _state.value = SpeechState(isPreparingVoice = true, downloadProgress = progress)
    }
  }
}
