package eu.calrenex.kmp.settings.ui.llm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.llm.ui.TutorConnectionState
import eu.calrenex.kmp.settings.domain.tutor.DeleteLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.DownloadLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.ObserveLocalTutorModelUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveReadyLocalTutorModelsUseCase
import eu.calrenex.kmp.settings.domain.tutor.ObserveTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.SetTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.StopLocalTutorModelDownloadUseCase
import eu.calrenex.kmp.settings.domain.tutor.TestTutorConnectionUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorConnectionResult
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorTask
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
 * The LLM settings screen: the tutor provider, its model and API key, the models per task, the
 * connection test and the on-device model. Every change is stored at once; a change to the
 * provider, model or key makes an earlier connection test stale.
 */
class LlmSettingsViewModel(
    observeTutorSettings: ObserveTutorSettingsUseCase,
    observeLocalTutorModel: ObserveLocalTutorModelUseCase,
    observeReadyLocalTutorModels: ObserveReadyLocalTutorModelsUseCase,
    private val setTutorSettings: SetTutorSettingsUseCase,
    private val testTutorConnection: TestTutorConnectionUseCase,
    private val downloadLocalTutorModel: DownloadLocalTutorModelUseCase,
    private val stopLocalTutorModelDownload: StopLocalTutorModelDownloadUseCase,
    private val deleteLocalTutorModel: DeleteLocalTutorModelUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val mutableState = MutableStateFlow(LlmSettingsUiState())
    val state: StateFlow<LlmSettingsUiState> = mutableState.asStateFlow()

    /** The last write, joined before a connection test so the test reads what was entered. */
    private var writing: Job? = null

    init {
        // The store seeds the page until the first choice here; after that this page holds the truth, as a
        // value read before a write can still arrive after it and would undo the choice.
        observeTutorSettings().onEach { tutor -> if (writing == null) mutableState.update { it.copy(tutor = tutor) } }
            .launchIn(viewModelScope)
        observeLocalTutorModel().onEach { model -> mutableState.update { it.copy(localModel = model) } }.launchIn(viewModelScope)
        observeReadyLocalTutorModels().onEach { ids -> mutableState.update { it.copy(readyLocalModelIds = ids) } }
            .launchIn(viewModelScope)
    }

    /**
     * Provider, model and key changes reset the test to Untested, because the last result was for
     * other settings.
     */
    fun onProviderSelected(provider: LlmProviderChoice) = store(tutor.copy(provider = provider), stale = true)

    /**
     * The model is set only for the current provider.
     */
    fun onModelSelected(modelId: String) = store(tutor.withModel(tutor.provider, modelId), stale = true)

    fun onApiKeyChanged(key: String) = store(tutor.withApiKey(tutor.provider, key), stale = true)

    /**
     * Clearing is an ordinary key change, so it is stored and also makes the connection test
     * stale.
     */
    fun onClearApiKey() = onApiKeyChanged("")

    /**
     * Per-task changes keep the connection result; the test only covers tutor.provider.
     */
    fun onPerFeatureModelsChanged(enabled: Boolean) = store(tutor.copy(perFeatureModels = enabled), stale = false)

    fun onTaskProviderSelected(task: TutorTask, provider: LlmProviderChoice?) =
        store(tutor.withTaskProvider(task, provider), stale = false)

    fun onTaskModelSelected(task: TutorTask, modelId: String) = store(tutor.withTaskModel(task, modelId), stale = false)

    /** Asks the chosen provider for an answer, once what was entered is stored. */
    fun onTestConnection() {
        // A second tap while a test runs is ignored.
        if (state.value.connection == TutorConnectionState.Testing) return
        mutableState.update { it.copy(connection = TutorConnectionState.Testing) }
        // Captured at tap time, so only writes started before the tap are waited for.
        val pending = writing
        viewModelScope.launch {
            pending?.join()
            // tutor is read after the join, so the provider tested is the one shown when the
            // writes have finished.
            val connection = testTutorConnection(tutor.provider).toConnectionState()
            mutableState.update { it.copy(connection = connection) }
        }
    }

    fun onDownloadLocalModel() = downloadLocalTutorModel()

    fun onStopLocalModelDownload() = stopLocalTutorModelDownload()

    fun onDeleteLocalModel() {
        viewModelScope.launch { deleteLocalTutorModel() }
    }

    /**
     * The page's own copy, not the store's. After the first change the two can differ until the
     * queued writes land.
     */
    private val tutor: TutorSettings get() = state.value.tutor

    private fun store(settings: TutorSettings, stale: Boolean) {
        // Re-selecting the current value neither writes nor resets the connection result.
        if (settings == tutor) return
        mutableState.update {
            it.copy(tutor = settings, connection = if (stale) TutorConnectionState.Untested else it.connection)
        }
        val previous = writing
        writing = viewModelScope.launch {
            // Chained like the language writes: each waits for the one before, so the store ends
            // with the last change.
            previous?.join()
            setTutorSettings(settings)
        }
    }
}

/** A connection test's answer as the tutor settings show it (here and in onboarding). */
internal fun TutorConnectionResult.toConnectionState(): TutorConnectionState = when (this) {
    // Failed keeps its reason unchanged for display.
    TutorConnectionResult.Working -> TutorConnectionState.Working
    is TutorConnectionResult.Failed -> TutorConnectionState.Failed(reason)
}
