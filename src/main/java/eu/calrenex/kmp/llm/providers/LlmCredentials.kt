package eu.calrenex.kmp.llm.providers

import eu.calrenex.kmp.llm.LlmTask

/**
 * Read-only view of the user's configured LLM credentials/choices, for features that resolve the
 * provider + model they should use.
 *
 * Task-agnostic: it knows a per-[LlmTask] provider mapping and nothing about what those tasks are.
 */
interface LlmCredentials {
  /** The app-wide default provider the user has selected for LLM tasks. */
  val activeProvider: String

  /** The model configured for [provider], or `""` if none is set. */
  fun model(provider: LlmProvider): String = ""

  /** The provider configured for [task], or `""` if none is mapped. */
  fun provider(task: LlmTask): String = ""

  /**
   * The model for [provider], **scoped to** [task] when one is given. Defaults to the
   * provider-global [model].
   *
   * @param task the operation being run, or `null` for a provider-global (non-task) lookup.
   */
  fun model(provider: LlmProvider, task: LlmTask?): String = model(provider)

  /** The API key configured for [provider]. */
  fun apiKey(provider: LlmProvider): String
}
