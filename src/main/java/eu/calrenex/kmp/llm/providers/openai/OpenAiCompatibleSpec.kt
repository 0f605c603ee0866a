package eu.calrenex.kmp.llm.providers.openai

import eu.calrenex.kmp.llm.providers.LlmProvider

/**
 * The per-backend variation points for the OpenAI-compatible client.
 */
internal data class OpenAiCompatibleSpec(
    /**
     * How to identify the backend that errored, for error messages and log lines.
     */
    val provider: LlmProvider,
    /** The gateway base URL. */
    val url: String,
    /**
     * Whether an error response carries a structured `error` detail worth surfacing in the message.
     */
    val explainsErrors: Boolean = false,
)
