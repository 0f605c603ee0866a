package eu.calrenex.kmp.llm.providers

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmTask
import org.koin.core.annotation.Single

/**
 * The [LlmApi] that delegates every call to the provider's client currently active in
 * [LlmCredentials] for the prompt's optional [LlmTask], so the selection is re-read on each call.
 *
 * [LlmBackendReport] uses the *same* selection logic (via [selectLlmProvider]), so the reported
 * backend is the one a prompt will run against.
 */
@Single(binds = [LlmApi::class, LlmBackendReport::class])
class RoutingLlmApi(
    private val apis: LlmApis,
    private val credentials: LlmCredentials,
) : LlmApi, LlmBackendReport {

    /**
     * Selection is re-read on every call, so credential changes apply without rebuilding this
     * object.
     */
    private fun chosenApi(task: LlmTask?): LlmApi =
        selectLlmApi(credentials.activeProviderFor(task), apis.byProvider)

    override fun current(task: LlmTask?): LlmBackend {
        // Uses the same selection as chosenApi, so the reported provider is the one a prompt would
        // reach.
        val selected = selectLlmProvider(credentials.activeProviderFor(task), apis.byProvider)
        val model = modelOrDefault(selected, credentials.model(selected, task))
        return LlmBackend(
            provider = selected,
            model = model,
            isConfigured = apis.byProvider[selected]?.isConfigured ?: false,
        )
    }

    /**
     * Reflects only the untasked selection; a task-specific provider may be configured
     * differently.
     */
    override val isConfigured: Boolean get() = chosenApi(task = null).isConfigured

    override suspend fun generate(prompt: LlmPrompt): LlmResult<String> =
        chosenApi(prompt.task).generate(prompt)

    override suspend fun generateOrNull(prompt: LlmPrompt): LlmResult<String?> =
        chosenApi(prompt.task).generateOrNull(prompt)
}
