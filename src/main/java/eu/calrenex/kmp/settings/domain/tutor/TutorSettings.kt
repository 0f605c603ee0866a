package eu.calrenex.kmp.settings.domain.tutor

/**
 * The user's AI Tutor configuration — which cloud LLM powers the tutor and the API keys for each.
 */
data class TutorSettings(
    /**
     * The provider to use when a task's own provider is unset.
     */
    val provider: LlmProviderChoice = LlmProviderChoice.DEFAULT,
    val apiKeys: Map<LlmProviderChoice, String> = emptyMap(),
    val models: Map<LlmProviderChoice, String> = emptyMap(),
    val taskProviders: Map<TutorTask, LlmProviderChoice> = emptyMap(),
    val taskModels: Map<TutorTask, String> = emptyMap(),
    /**
     * Whether AI features have each their own provider and model (the per-task overrides below);
     * when false the global provider/model applies app-wide.
     */
    val perFeatureModels: Boolean = false,
) {
    /** The API key for [vendor] (empty when none was entered). */
    fun apiKey(vendor: LlmProviderChoice): String = apiKeys[vendor].orEmpty()

    /** The vendors that have a key entered — a vendor whose key was cleared drops out. */
    val keyedVendors: List<LlmProviderChoice> get() = LlmProviderChoice.VENDORS.filter { apiKey(it).isNotBlank() }

    /**
     * The model to request for [vendor], empty when unset.
     */
    fun modelId(vendor: LlmProviderChoice): String = models[vendor].orEmpty()

    /** The selected provider's API key. */
    val activeApiKey: String get() = apiKey(provider)

    /** The selected provider's remembered model id; empty when unset. */
    val activeModelId: String get() = modelId(provider)

    /** [apiKeys] with [vendor]'s key replaced (a blank key clears it); a non-vendor is ignored. */
    fun withApiKey(vendor: LlmProviderChoice, key: String): TutorSettings =
        if (vendor !in LlmProviderChoice.VENDORS) {
            // Choices outside VENDORS never get a key, so keyedVendors and apiKeys stay limited to
            // vendors.
            this
        } else {
            // A blank key removes the entry rather than storing it, so apiKey falls back to ""
            // through orEmpty.
            copy(apiKeys = if (key.isBlank()) apiKeys - vendor else apiKeys + (vendor to key))
        }

    /** [models] with [vendor]'s model replaced (a blank id clears it); [LlmProviderChoice.NONE] is ignored. */
    fun withModel(vendor: LlmProviderChoice, modelId: String): TutorSettings =
        if (vendor == LlmProviderChoice.NONE) {
            // Only NONE is rejected here; any other choice may hold a model id.
            this
        } else {
            // Removing on blank keeps modelId returning "" through orEmpty instead of a whitespace
            // id.
            copy(models = if (modelId.isBlank()) models - vendor else models + (vendor to modelId))
        }

    /**
     * The provider pinned to [task], or null when it follows the global [provider]. Pins only
     * apply while [perFeatureModels] is on.
     */
    fun taskProvider(task: TutorTask): LlmProviderChoice? = taskProviders[task].takeIf { perFeatureModels }

    /** The pinned model id for [task] — empty when none is pinned or per-feature models are off. */
    fun taskModelId(task: TutorTask): String = if (perFeatureModels) taskModels[task].orEmpty() else ""

    /** The provider [task] runs with: its pin, else [provider]. */
    fun providerFor(task: TutorTask): LlmProviderChoice = taskProvider(task) ?: provider

    /**
     * The model id [task] runs with: a pinned task uses its own pinned model, while an unpinned
     * task follows the global model for the global [provider].
     */
    fun modelIdFor(task: TutorTask): String =
        if (taskProvider(task) != null) taskModelId(task) else modelId(provider)

    /**
     * [taskProviders] with [task]'s pin replaced ([vendor] null or [LlmProviderChoice.NONE] clears
     * it, back to the global) — and with [task]'s model pin always cleared too, so a model never
     * carries over from a previous pin.
     */
    fun withTaskProvider(task: TutorTask, vendor: LlmProviderChoice?): TutorSettings {
        // Both null and NONE collapse to "no pin", so NONE is never stored as a task's provider.
        val pinned = vendor?.takeUnless { it == LlmProviderChoice.NONE }
        // The task's model pin is dropped even when the same vendor is pinned again, so re-pinning
        // always leaves the task with no pinned model.
        return copy(
            taskProviders = if (pinned == null) taskProviders - task else taskProviders + (task to pinned),
            taskModels = taskModels - task,
        )
    }

    /**
     * [taskModels] with [task]'s pinned model replaced (a blank id clears it) — a no-op unless
     * [task] has a provider pinned, so a model can never outlive its provider choice.
     */
    fun withTaskModel(task: TutorTask, modelId: String): TutorSettings =
        if (task !in taskProviders) {
            // This checks the raw pin map rather than taskProvider, so a model can be pinned while
            // perFeatureModels is off, as long as a provider pin is stored.
            this
        } else {
            // With TRANSLATION pinned, a blank id such as "  " removes its model entry instead of
            // storing whitespace.
            copy(taskModels = if (modelId.isBlank()) taskModels - task else taskModels + (task to modelId))
        }
}
