package eu.calrenex.kmp.llm.providers

import eu.calrenex.kmp.llm.LlmTask

/** Available LLM backends reporter. */
interface LlmBackendReport {
  /**
   * The backend currently in effect.
   *
   * @param task the operation being run; pass `null` for a generic status probe.
   */
  fun current(task: LlmTask? = null): LlmBackend
}
