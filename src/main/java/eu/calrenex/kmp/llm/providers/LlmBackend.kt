package eu.calrenex.kmp.llm.providers

/** The resolved backend an operation should use. */
data class LlmBackend(val provider: LlmProvider, val model: LlmModelInfo, val isConfigured: Boolean) {
  /**
   * Derived from the provider, so two backends with the same provider always agree here.
   */
  val runsLocally: Boolean
    get() = provider.runsLocally
}
