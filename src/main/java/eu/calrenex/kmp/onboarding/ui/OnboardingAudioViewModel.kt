package eu.calrenex.kmp.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSources
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.settings.SetAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import eu.calrenex.kmp.voiceaudio.tts.voice.getIntroduction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The wizard's VOICE and MICROPHONE steps: the tutor's voice (with a spoken preview) and the
 * microphone, both stored in the audio settings.
 */
class OnboardingAudioViewModel(
    observeAudioSettingsUseCase: ObserveAudioSettingsUseCase,
    private val setAudioSettingsUseCase: SetAudioSettingsUseCase,
    private val audioInputSources: AudioInputSources,
    private val textToSpeechService: TextToSpeechService,
    dispatcherIO: CoroutineScope,
) : ViewModel(dispatcherIO) {

    private val mutableState = MutableStateFlow(OnboardingAudioUiState())
    val state: StateFlow<OnboardingAudioUiState> = mutableState.asStateFlow()

    /** The last write, so the writes land in the order they were made. */
    private var writing: Job? = null

    init {
        // The store seeds the step until the first choice here; after that this step holds the truth, as a
        // value read before a write can still arrive after it and would undo the choice.
        observeAudioSettingsUseCase().onEach { audio -> if (writing == null) mutableState.update { it.copy(audio = audio) } }
            .launchIn(viewModelScope)
        // Unlike the settings, the speaking state is always mirrored, since only the speech
        // service changes it.
        textToSpeechService.state.onEach { speaking -> mutableState.update { it.copy(speaking = speaking) } }
            .launchIn(viewModelScope)
    }

    /** Lists the microphones this machine offers now. */
    fun refreshInputs() {
        mutableState.update { it.copy(inputs = audioInputSources.available()) }
    }

    /** Stores the chosen microphone; null lets the device choose. */
    fun onInputSelected(input: AudioInputSource?) {
        // Choosing the current microphone again returns early, so no redundant write is queued.
        if (input == state.value.selected) return
        store(state.value.audio.copy(input = input))
    }

    /** Stores the chosen voice, stopping a preview in the old one. */
    fun onVoiceSelected(voice: TTSVoice) {
        if (voice == state.value.voice) return
        // Stop first so a preview in the old voice does not keep playing after the switch.
        textToSpeechService.stop()
        store(state.value.audio.copy(voice = voice))
    }

    /** Speaks the chosen voice's introduction, or stops it while it plays. */
    fun onTogglePreview() {
        val speaking = state.value.speaking
        // While the voice is still being prepared a tap does nothing, so a second speak is not
        // started on top of the first.
        when {
            speaking.isSpeaking -> textToSpeechService.stop()
            speaking.isPreparingVoice -> Unit
            else -> viewModelScope.launch { textToSpeechService.speak(state.value.voice.getIntroduction()) }
        }
    }

    /** Leaving the voice step stops a preview still playing. */
    fun onLeaveVoiceStep() {
        textToSpeechService.stop()
    }

    /**
     * The state changes at once so the step shows the choice. From this first call on, writing is
     * non-null, so the store's later emissions no longer overwrite the step.
     */
    private fun store(audio: AudioSettings) {
        mutableState.update { it.copy(audio = audio) }
        val previous = writing
        writing = viewModelScope.launch {
            // Each write waits for the one before it; without the join, two quick choices could
            // reach the store with the older one last.
            previous?.join()
            setAudioSettingsUseCase(audio)
        }
    }
}
