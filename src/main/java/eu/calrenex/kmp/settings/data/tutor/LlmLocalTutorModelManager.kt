/*
 * Exposes the on-device tutor model the learner has chosen, with its download state, and passes
 * download, stop and delete requests to the local model store. A hot StateFlow follows the tutor
 * settings to track the chosen model. model() joins that choice with the store's per-model
 * statuses. The action methods act on whichever model is chosen at the moment they are called.
 */
package eu.calrenex.kmp.settings.data.tutor

import eu.calrenex.kmp.llm.providers.local.DEFAULT_LOCAL_MODEL
import eu.calrenex.kmp.llm.providers.local.LocalModelInfo
import eu.calrenex.kmp.llm.providers.local.LocalModelStatus
import eu.calrenex.kmp.llm.providers.local.LocalModelStore
import eu.calrenex.kmp.llm.providers.local.localModelOrDefault
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModel
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelManager
import eu.calrenex.kmp.settings.domain.tutor.ObserveTutorSettingsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Single

/**
 * Drives the on-device tutor model through the local model store, but only for
 * the one the learner picked.
 */
@Single(binds = [LocalTutorModelManager::class])
class LlmLocalTutorModelManager(
    private val store: LocalModelStore,
    private val observeTutorSettings: ObserveTutorSettingsUseCase,
) : LocalTutorModelManager {

    /**
     * Collection starts eagerly in this scope when the class is built, so the chosen model is
     * ready before anyone subscribes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // The model the download/delete buttons will act on, following the learner.
    private val chosen: StateFlow<LocalModelInfo> =
        observeTutorSettings()
            .map { localModelOrDefault(it.modelId(LlmProviderChoice.LOCAL)) }
            .stateIn(scope, SharingStarted.Eagerly, DEFAULT_LOCAL_MODEL)

    /**
     * A model with no entry in the store's statuses is reported as Missing. Repeated equal results
     * are not emitted again.
     */
    override fun model(): Flow<LocalTutorModel> =
        combine(chosen, store.statuses) { model, statuses ->
            LocalTutorModel(
                id = model.id,
                name = model.name,
                sizeBytes = model.sizeBytes,
                state = (statuses[model.id] ?: LocalModelStatus.Missing).asState(),
            )
        }.distinctUntilChanged()

    /**
     * Covers every model whose status is Ready, not only the chosen one.
     */
    override fun readyModelIds(): Flow<Set<String>> =
        store.statuses.map { statuses ->
            statuses.filterValues { it is LocalModelStatus.Ready }.keys
        }.distinctUntilChanged()

    /**
     * Reads chosen.value at call time, which is DEFAULT_LOCAL_MODEL until the settings have
     * emitted.
     */
    override fun download() = store.start(chosen.value)

    /**
     * Takes no model, so the stop is not tied to the current choice.
     */
    override fun stopDownload() = store.stop()

    /**
     * Suspends until the store's removal of the chosen model returns.
     */
    override suspend fun delete() = store.remove(chosen.value)

}
