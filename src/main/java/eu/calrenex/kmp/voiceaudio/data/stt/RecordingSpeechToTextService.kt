package eu.calrenex.kmp.voiceaudio.data.stt

import eu.calrenex.kmp.voiceaudio.data.audio.AudioInput
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import eu.calrenex.kmp.voiceaudio.stt.ListeningFailure
import eu.calrenex.kmp.voiceaudio.stt.ListeningState
import eu.calrenex.kmp.voiceaudio.stt.SpeechToTextService
import eu.calrenex.kmp.voiceaudio.transcription.Transcriber
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionResult
import eu.calrenex.kmp.voiceaudio.transcription.transcriptOrNull
import eu.calrenex.kmp.voiceaudio.transcription.wavOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import org.koin.core.annotation.Single

/**
 * A recorder that turns microphone audio into a transcript. Records with [AudioInput]
 * (gated by [`isAvailable`][isAvailable]), then -- once recording stops -- asks the
 * [Transcriber] to transcribe the capture as a WAV and reports it, turning a failure
 * or an empty result into a [ListeningFailure].
 */
@Single(binds = [SpeechToTextService::class])
class RecordingSpeechToTextService(
    private val transcriber: Transcriber,
    private val audio: AudioPreferences,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : SpeechToTextService {

    private val audioInput = AudioInput()
    private val mutableState = MutableStateFlow(ListeningState())
    override val state: StateFlow<ListeningState> = mutableState

    /** The live microphone input level, streamed while recording. */
    override val level: StateFlow<Float>
        get() = audioInput.level

    init {
        // Runs for the lifetime of the scope, mirroring the transcriber's preparation phase into
        // the state while keeping the other fields.
        scope.launch {
            transcriber.preparation.collect { phase ->
                mutableState.update { it.copy(isPreparingModel = phase.isPreparing, modelProgress = phase.progress) }
            }
        }
    }

    /** Recording works when the platform can capture audio. */
    override fun isAvailable(): Boolean = audioInput.isSupported()

    override suspend fun startListening() {
        if (!audioInput.isSupported()) {
            mutableState.value = ListeningState(failure = ListeningFailure.NoMicrophone)
            return
        }
        // Recording is set before start runs, so a failing start briefly shows recording and is
        // then replaced by RecordingFailed.
        mutableState.value = ListeningState(isRecording = true)
        runCatching { audioInput.start(audio.settings.value.input) }
            .onFailure { mutableState.value = ListeningState(failure = ListeningFailure.RecordingFailed) }
    }

    override suspend fun stopListening(): String {
        // Returns "" without touching the state when not recording, so a second stop, or a stop
        // after a start failure, leaves any reported failure in place.
        if (!mutableState.value.isRecording) return ""
        // A failing stop is treated as an empty capture, so it lands in the under-6400-bytes
        // branch and is reported as NothingHeard rather than throwing.
        val pcm = runCatching { audioInput.stop() }.getOrDefault(ByteArray(0))
        return handleRecording(pcm)
    }

    /**
     * While recording, repeatedly emits the transcript of the audio captured so far, ending
     * once recording stops. Emits nothing when not recording.
     */
    override fun transcribedSoFar(): Flow<String> = flow {
        // The loop re-reads the state after each emit, so it ends once stop, cancel or a failure
        // replaces the state with one where recording is false; each pass runs a full
        // transcription, which paces the loop.
        while (mutableState.value.isRecording) {
            emit(transcribeSnapshot())
        }
    }

    /** The trimmed transcript of the audio captured so far, or "" when there's nothing usable. */
    private suspend fun transcribeSnapshot(): String {
        val pcm = runCatching { audioInput.snapshot() }.getOrDefault(ByteArray(0))
        // Captures shorter than 6400 bytes are too short to transcribe.
        if (pcm.size < 6400) return ""
        return transcriber.transcribe(wavOf(pcm)).transcriptOrNull()?.trim().orEmpty()
    }

    override suspend fun cancelListening() {
        // Stop is only attempted while recording, and its failure is ignored because the state is
        // reset either way.
        if (mutableState.value.isRecording) runCatching { audioInput.stop() }
        mutableState.value = ListeningState()
    }

    override fun forgetFailure() {
        mutableState.update { it.copy(failure = null) }
    }

    /** Transcribes a finished capture, or reports nothing heard for a too-short or failed recording. */
    suspend fun handleRecording(pcm: ByteArray): String =
        if (pcm.size < 6400) {
            mutableState.value = ListeningState(failure = ListeningFailure.NothingHeard)
            ""
        } else {
            transcribe(pcm)
        }

    private suspend fun transcribe(pcm: ByteArray): String {
        // Writing a fresh state also clears recording, which ends any running transcribedSoFar
        // loop before the final transcription starts.
        mutableState.value = ListeningState(isTranscribing = true)
        val result = transcriber.transcribe(wavOf(pcm))
        return when (result) {
            is TranscriptionResult.Failed -> {
                mutableState.value = ListeningState(failure = ListeningFailure.Transcription(result.failure))
                ""
            }
            is TranscriptionResult.Transcribed -> {
                // A null or whitespace-only transcript counts as nothing heard, the same as a
                // too-short capture.
                val text = result.value.orEmpty().trim()
                mutableState.value =
                    if (text.isEmpty()) ListeningState(failure = ListeningFailure.NothingHeard)
                    else ListeningState()
                text
            }
        }
    }
}
