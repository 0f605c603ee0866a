/*
 * Answers the LLM library's credential queries from the latest tutor settings, which a StateFlow
 * keeps current on a background scope. Each lookup converts library provider or task ids into
 * settings choices and returns an empty string when the id, setting or settings are missing. The
 * task-aware model lookup prefers a task's own model only when that task is pinned to the provider
 * being asked about.
 */
package eu.calrenex.kmp.settings.data.tutor

import eu.calrenex.kmp.llm.LlmTask
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.ObserveTutorSettingsUseCase
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Single

/** Reads per-provider keys, model ids, and each task's pinned provider and model from the stored LLM settings. */
@Single([LlmCredentials::class])
class StoredLlmCredentials(
    observeTutorSettings: ObserveTutorSettingsUseCase,
) : LlmCredentials {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Collection starts eagerly. Until the first emission the value is null, so key, model and
     * task lookups return empty, while the active provider falls back to DEFAULT.
     */
    private val settings: StateFlow<TutorSettings?> = observeTutorSettings().stateIn(scope, SharingStarted.Eagerly, null)

    override fun apiKey(provider: LlmProvider): String =
        LlmProviderChoice.fromId(provider.id)
            ?.let { settings.value?.apiKey(it) }
            .orEmpty()

    override fun model(provider: LlmProvider): String = LlmProviderChoice.fromId(provider.id)?.let { settings.value?.modelId(it) }.orEmpty()

    override fun provider(task: LlmTask): String = TutorTask.fromId(task.id)?.let { settings.value?.taskProvider(it)?.id }.orEmpty()

    override fun model(
        provider: LlmProvider,
        task: LlmTask?,
    ): String {
        val stored = settings.value ?: return model(provider)
        val pinned = task?.id?.let(TutorTask::fromId) ?: return model(provider)
        val taskProvider = stored.taskProvider(pinned)
        // A task pinned to provider A but asked about provider B gets B's general model.
        if (taskProvider?.id != provider.id) return model(provider)
        val taskModel = stored.taskModelId(pinned)
        // A blank task model also falls back to the provider's general model.
        return taskModel.ifBlank { model(provider) }
    }

    /** Tracks the app's configured provider; a `NONE` choice maps to an empty id. */
    override val activeProvider: String
        get() {
            val chosen = settings.value?.provider ?: LlmProviderChoice.DEFAULT
            return if (chosen == LlmProviderChoice.NONE) "" else chosen.id
        }
}
