package eu.calrenex.kmp.voiceaudio.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.design.components.triggers.ViewModelTriggers
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSources
import eu.calrenex.kmp.voiceaudio.audio.meter.MicrophoneMeter
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.settings.SetAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.stt.RecognitionTrial
import eu.calrenex.kmp.voiceaudio.stt.SpeechToTextService
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import eu.calrenex.kmp.voiceaudio.tts.voice.getIntroduction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/** Holds the settings screen's state and exposes the commands by which the view changes it. */
@KoinViewModel
internal class AudioSettingsViewModel(
    observeAudioSettings: ObserveAudioSettingsUseCase,
    private val setAudioSettings: SetAudioSettingsUseCase,
    private val inputs: AudioInputSources,
    private val meter: MicrophoneMeter,
    private val speechToText: SpeechToTextService,
    private val trial: RecognitionTrial,
    private val textToSpeech: TextToSpeechService,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val _state = MutableStateFlow(AudioSettingsUiState())
    val state: StateFlow<AudioSettingsUiState> get() = _state

    /**
     * Level updates arrive often, so they go to a stream of their own and do not recompose the
     * whole screen state.
     */
    private val _level = MutableStateFlow(0f)

    /** The live microphone level, for the level meter; kept apart from the screen state. */
    val level: StateFlow<Float> get() = _level

    /** Fire-and-forget action streams: microphone prompting. */
    val triggers = ViewModelTriggers<AudioSettingsTrigger>()

    init {
        val available = meter.isAvailable()
        _state.update { it.copy(isMicrophoneAvailable = available) }
        // Without a microphone the view is asked to prompt for permission once, at creation;
        // refreshMicrophoneAvailability picks up the answer.
        if (!available) triggers.send(AudioSettingsTrigger.AskForMicrophone)
        refreshInputs()

        viewModelScope.launch {
            observeAudioSettings().collect { settings ->
                _state.update {
                    it.copy(
                        selected = settings.input,
                        endOfTurn = settings.endOfTurn,
                        voice = settings.voice,
                    )
                }
            }
        }
        meter.level.onEach { level -> _level.value = level }.launchIn(viewModelScope)
        meter.range.onEach { range -> _state.update { it.copy(range = range) } }.launchIn(viewModelScope)
        meter.isRunning
            .onEach { running ->
                _state.update { uiState -> uiState.copy(isMeterRunning = running) }
            }
            .launchIn(viewModelScope)
        meter.error.onEach { message -> _state.update { it.copy(error = message) } }.launchIn(viewModelScope)
        speechToText.state.onEach { last ->
            _state.update { it.copy(listening = last) }
        }.launchIn(viewModelScope)
        textToSpeech.state.onEach { last ->
            _state.update { it.copy(speaking = last) }
        }.launchIn(viewModelScope)
    }

    /** Re-queries the platform for the inputs currently available. */
    fun refreshInputs() {
        _state.update { it.copy(inputs = inputs.available()) }
    }

    /** Saves the chosen input and, if the meter is live, restarts it so the switch takes effect now. */
    fun select(input: AudioInputSource?) {
        // Selecting the already-saved input does nothing, so the meter is not restarted
        // needlessly.
        if (input == state.value.selected) return
        viewModelScope.launch {
            // The saved settings are rebuilt from the screen state, so any field not yet reflected
            // back from the settings flow would be saved from the current screen values.
            setAudioSettings(state.value.asSettings().copy(input = input))
            // The meter is restarted only when it is running, so choosing an input never starts a
            // stopped meter.
            if (state.value.isMeterRunning) {
                meter.stop()
                meter.start()
            }
        }
    }

    /** Saves the chosen turn-taking behaviour. */
    fun setEndOfTurn(endOfTurn: EndOfTurn) {
        if (endOfTurn == state.value.endOfTurn) return
        viewModelScope.launch {
            setAudioSettings(state.value.asSettings().copy(endOfTurn = endOfTurn))
        }
    }

    /** Saves the chosen voice, stopping any speech in progress first. */
    fun setVoice(voice: TTSVoice) {
        if (voice == state.value.voice) return
        // Speech is stopped before the save, so a preview in the old voice never continues after
        // the pick.
        textToSpeech.stop()
        viewModelScope.launch {
            setAudioSettings(state.value.asSettings().copy(voice = voice))
        }
    }

    /** Plays the introduction in the saved voice, or stops it if it is already playing: a preview of the pick. */
    fun togglePreview() {
        val speaking = state.value.speaking
        when {
            speaking.isSpeaking -> textToSpeech.stop()
            // While the voice is still being prepared, a tap neither starts a second utterance nor
            // stops the first.
            speaking.isPreparingVoice -> Unit
            else -> viewModelScope.launch {
                textToSpeech.speak(state.value.voice.getIntroduction())
            }
        }
    }

    /** Records the current permission answer and starts the meter once the microphone is available. */
    fun refreshMicrophoneAvailability() {
        val available = meter.isAvailable()
        _state.update { it.copy(isMicrophoneAvailable = available) }
        if (available) startMeter()
    }

    fun startMeter() {
        viewModelScope.launch { meter.start() }
    }

    fun stopMeter() {
        viewModelScope.launch { meter.stop() }
    }

    fun clearRange() {
        meter.clear()
    }

    /** Frees the microphone: ends the test and any speech or speech-recognition session, and stops the meter. */
    fun releaseMicrophone() {
        testJob?.cancel()
        testJob = null
        textToSpeech.stop()
        // The test job is cancelled before it can publish its own end state, so the test state is
        // reset here instead; heard and finished keep their last values.
        _state.update { it.copy(test = it.test.copy(isRunning = false, partial = "", silentForMs = 0L)) }
        viewModelScope.launch {
            speechToText.cancelListening()
            meter.stop()
        }
    }

    /** Runs the recognition test with the current setup, or stops it if it is running. */
    fun toggleTest() {
        if (state.value.test.isRunning) stopTest() else startTest()
    }

    private fun startTest() {
        // A second start is ignored while a test job is still active, and nothing happens when
        // recognition trials are unavailable, so isRunning is never set without a job behind it.
        if (testJob?.isActive == true || !trial.isAvailable()) return
        _state.update { it.copy(test = RecognitionTest(isRunning = true)) }
        testJob = viewModelScope.launch {
            // The meter stops for the test and resumes after.
            meter.stop()
            // The progress callback writes the trial's level into the same meter stream, so the
            // level meter keeps moving while the meter itself is stopped.
            val heard = trial.run(state.value.endOfTurn) { progress ->
                _level.value = progress.level
                _state.update {
                    it.copy(test = it.test.copy(partial = progress.partial, silentForMs = progress.silentForMs))
                }
            }
            // Replacing the whole test state drops the last partial text and silence count,
            // leaving only the final result; the meter then restarts even if it was not running
            // before the test.
            ensureActive()
            _state.update { it.copy(test = RecognitionTest(isRunning = false, heard = heard, hasRun = true)) }
            meter.start()
        }
    }

    private fun stopTest() {
        // This only asks the trial to end early; startTest's job still records the result and
        // restarts the meter.
        trial.finishNow()
    }

    private var testJob: Job? = null
}
