package eu.calrenex.kmp.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.llm.ui.TutorConnectionState
import eu.calrenex.kmp.settings.domain.tutor.DeleteLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.DownloadLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.ObserveLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.StopLocalTutorModelDownloadUseCase
import eu.calrenex.kmp.settings.domain.tutor.TestTutorConnectionUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.ui.llm.toConnectionState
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
 * The wizard's optional TUTOR step: provider, model and API key (stored at once), the connection
 * test and the on-device model.
 */
class OnboardingTutorViewModel(
    observeTutorSettingsUseCase: ObserveTutorSettingsUseCase,
    observeLocalTutorModelUseCase: ObserveLocalTutorModelUseCase,
    private val setTutorSettingsUseCase: SetTutorSettingsUseCase,
    private val testTutorConnectionUseCase: TestTutorConnectionUseCase,
    private val downloadLocalTutorModelUseCase: DownloadLocalTutorModelUseCase,
    private val stopLocalTutorModelDownloadUseCase: StopLocalTutorModelDownloadUseCase,
    private val deleteLocalTutorModelUseCase: DeleteLocalTutorModelUseCase,
    dispatcherIO: CoroutineScope,
) : ViewModel(dispatcherIO) {

    private val mutableState = MutableStateFlow(OnboardingTutorUiState())
    val state: StateFlow<OnboardingTutorUiState> = mutableState.asStateFlow()

    /** The last write, joined before a connection test so the test reads what was entered. */
    private var writing: Job? = null

    init {
        // The store seeds the step until the first choice here; after that this step holds the truth, as a
        // value read before a write can still arrive after it and would undo the choice.
        observeTutorSettingsUseCase().onEach { tutor -> if (writing == null) mutableState.update { it.copy(tutor = tutor) } }
            .launchIn(viewModelScope)
        observeLocalTutorModelUseCase().onEach { model -> mutableState.update { it.copy(localModel = model) } }
            .launchIn(viewModelScope)
    }

    /**
     * The model and the key are stored per provider, always under the provider currently selected
     * in this step.
     */
    fun onProviderSelected(provider: LlmProviderChoice) = store(tutor.copy(provider = provider))

    fun onModelSelected(modelId: String) = store(tutor.withModel(tutor.provider, modelId))

    fun onApiKeyChanged(key: String) = store(tutor.withApiKey(tutor.provider, key))

    /**
     * Clearing takes the same path as typing: the stored key becomes empty and an earlier test
     * result goes back to Untested.
     */
    fun onClearApiKey() = onApiKeyChanged("")

    /** Asks the chosen provider for an answer, once what was entered is stored. */
    fun onTestConnection() {
        // A second tap while a test runs starts no second test.
        if (state.value.connection == TutorConnectionState.Testing) return
        mutableState.update { it.copy(connection = TutorConnectionState.Testing) }
        // Captured before launching, so the test waits for the writes made so far; it reads the
        // provider after the join.
        val pending = writing
        viewModelScope.launch {
            pending?.join()
            val connection = testTutorConnectionUseCase(tutor.provider).toConnectionState()
            mutableState.update { it.copy(connection = connection) }
        }
    }

    /**
     * Called directly, not launched in viewModelScope like the delete below.
     */
    fun onDownloadLocalModel() = downloadLocalTutorModelUseCase()

    fun onStopLocalModelDownload() = stopLocalTutorModelDownloadUseCase()

    fun onDeleteLocalModel() {
        viewModelScope.launch { deleteLocalTutorModelUseCase() }
    }

    private val tutor: TutorSettings get() = state.value.tutor

    /** A changed provider, model or key makes an earlier connection test stale. */
    private fun store(settings: TutorSettings) {
        // Equal settings return early, so an unchanged value keeps a passed test and queues no
        // write.
        if (settings == tutor) return
        mutableState.update { it.copy(tutor = settings, connection = TutorConnectionState.Untested) }
        val previous = writing
        writing = viewModelScope.launch {
            // Chained like the audio step, so writes land in the order they were made.
            previous?.join()
            setTutorSettingsUseCase(settings)
        }
    }
}
