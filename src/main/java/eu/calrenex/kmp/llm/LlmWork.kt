package eu.calrenex.kmp.llm

/**
 * The kinds of LLM work: [EXERCISES], [REVIEW] and [FEEDBACK].
 */
enum class LlmWork { EXERCISES, REVIEW, FEEDBACK }
