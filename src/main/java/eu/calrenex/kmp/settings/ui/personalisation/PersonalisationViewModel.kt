package eu.calrenex.kmp.settings.ui.personalisation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calrenex.kmp.design.components.triggers.ViewModelTriggers
import eu.calrenex.kmp.settings.domain.profile.ObserveLearnerNameUseCase
import eu.calrenex.kmp.settings.domain.profile.SetLearnerNameUseCase
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.annotation.KoinViewModel

/**
 * Drives the Personalisation screen: the learner's name, the chosen TTS voice and the "End of
 * Turn" preference, plus a live recognition test run through the [RecognitionTrial].
 *
 * The microphone is taken only while the screen is shown: [releaseMicrophone] gives it back
 * when the learner moves on.
 */
@KoinViewModel
class PersonalisationViewModel(
    observeLearnerName: ObserveLearnerNameUseCase,
    observeAudioSettings: ObserveAudioSettingsUseCase,
    private val setLearnerName: SetLearnerNameUseCase,
    private val setAudioSettings: SetAudioSettingsUseCase,
    private val textToSpeech: TextToSpeechService,
    private val speechToText: SpeechToTextService,
    private val trial: RecognitionTrial,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val _state = MutableStateFlow(PersonalisationUiState())
    val state: StateFlow<PersonalisationUiState> = _state

    private val _triggers = ViewModelTriggers<PersonalisationTrigger>()
    /**
     * One-shot events for this screen, such as asking for the microphone.
     */
    val triggers: ViewModelTriggers<PersonalisationTrigger> = _triggers

    /**
     * Set once the learner has typed a name, so a store value arriving late can never overwrite
     * what they already entered.
     */
    private var isNameTyped: Boolean = false

    /**
     * The in-flight recognition test, held so it can be cancelled when the screen goes away -
     * the microphone is never bound past it (see [releaseMicrophone]).
     */
    private var testJob: Job? = null

    init {
        // Without a microphone the learner is asked for it; the other settings stay editable.
        val available = trial.isAvailable()
        _state.update { it.copy(isMicrophoneAvailable = available) }
        // Sent only once, at creation; later permission changes are picked up by
        // refreshMicrophoneAvailability.
        if (!available) _triggers.send(PersonalisationTrigger.AskForMicrophone)

        // Mirror the recogniser's state onto the screen.
        viewModelScope.launch {
            speechToText.state.collect { listening -> _state.update { s -> s.copy(listening = listening) } }
        }
        viewModelScope.launch {
            // A missing stored name appears as an empty field.
            observeLearnerName().collect { stored ->
                if (!isNameTyped) _state.update { s -> s.copy(learnerName = stored.orEmpty()) }
            }
        }
        viewModelScope.launch { observeAudioSettings().collect { settings -> _state.update { s -> s.copy(audio = settings) } } }
        // Mirror the voice's state, including a voice still being prepared, onto the preview toggle.
        viewModelScope.launch { textToSpeech.state.collect { tts -> _state.update { s -> s.copy(speaking = tts) } } }
    }

    /** Persists the typed name on every keystroke. */
    fun onLearnerNameChanged(name: String) {
        // Set before the state update, so a stored name emitted after this keystroke is ignored by
        // the name collector.
        isNameTyped = true
        _state.update { it.copy(learnerName = name) }
        viewModelScope.launch { setLearnerName(name) }
    }

    /**
     * Picking a voice also stops whatever is playing.
     */
    fun onVoiceSelected(voice: TTSVoice) {
        // Reselecting the current voice neither stops playback nor writes the settings again.
        if (voice == _state.value.voice) return
        textToSpeech.stop()
        // The new voice reaches the screen only through the settings flow, once the store emits
        // the saved value.
        write(state.value.audio.copy(voice = voice))
    }

    fun onEndOfTurnSelected(endOfTurn: EndOfTurn) {
        // Choosing the current option again writes nothing.
        if (endOfTurn == _state.value.endOfTurn) return
        write(state.value.audio.copy(endOfTurn = endOfTurn))
    }

    /**
     * Speaks the standard sample in the voice under review, or stops it if it is playing.
     * Nothing is started while a voice is still being prepared.
     */
    fun onTogglePreview() {
        val spoken = _state.value.speaking
        if (spoken.isSpeaking) {
            textToSpeech.stop()
            return
        }
        // While a voice is being prepared the toggle does nothing, so no second request is queued
        // behind it.
        if (spoken.isPreparingVoice) return

        // The voice is read when the coroutine runs, not when the toggle was pressed.
        viewModelScope.launch { textToSpeech.speak(state.value.voice.getIntroduction()) }
    }

    /** Starts the recognition test, or finishes a running one now. */
    fun onToggleTest() {
        if (_state.value.test.isRunning) trial.finishNow() else startTest()
    }

    /**
     * Re-evaluate gated controls once the microphone permission state may have changed,
     * e.g., after the activity regains focus following a Settings redirect.
     */
    fun refreshMicrophoneAvailability() {
        // Only the flag is refreshed; the microphone request is not sent again from here.
        _state.update { it.copy(isMicrophoneAvailable = trial.isAvailable()) }
    }

    private fun startTest() {
        // A second start is ignored while a test is still running, and nothing starts once the
        // microphone is no longer available.
        if (testJob?.isActive == true || !trial.isAvailable()) return

        // Marked running before the coroutine launches, so an immediate second toggle goes to
        // finishNow instead of starting another test.
        _state.update { it.copy(test = RecognitionTest(isRunning = true)) }
        testJob = viewModelScope.launch {
            // Read once for the whole test, so a mid-test change applies to the next run.
            val endOfTurn = _state.value.endOfTurn
            // Progress updates copy the current test rather than rebuilding it, so isRunning stays
            // true until the trial returns its result.
            val heard = trial.run(endOfTurn) { progress ->
                _state.update { s -> s.copy(test = s.test.copy(partial = progress.partial, silentForMs = progress.silentForMs)) }
            }
            // The finished result replaces the whole test state, which clears the partial text and
            // silence counter left over from progress updates.
            _state.update { it.copy(test = RecognitionTest(isRunning = false, heard = heard, hasRun = true)) }
        }
    }

    /** Gives the microphone back: leaving the screen abandons any test that was running. */
    fun releaseMicrophone() {
        // Cancelling stops the coroutine before its final update, so an abandoned test never
        // reports a finished result.
        testJob?.cancel()
        testJob = null
        textToSpeech.stop()
        // The running flag is cleared by hand because the cancelled job never reaches its own
        // closing update.
        _state.update { it.copy(test = it.test.copy(isRunning = false, partial = "", silentForMs = 0L)) }
        viewModelScope.launch { speechToText.cancelListening() }
    }

    private fun write(settings: AudioSettings) {
        viewModelScope.launch { setAudioSettings(settings) }
    }
}
