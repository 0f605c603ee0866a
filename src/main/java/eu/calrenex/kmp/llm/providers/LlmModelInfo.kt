package eu.calrenex.kmp.llm.providers

/** A selectable LLM model for a provider, with its API id, list-price, and ratings. */
data class LlmModelInfo(
    val id: String,
    val name: String,
    /**
     * Public list-price in USD per 1 million tokens, or `null` when the provider doesn't publish
     * one. The cloud catalog always sets it.
     */
    val price: LlmModelPrice?,
    val ratings: LlmModelRatings,
    /** On-disk size of this model in bytes, when known; `null` otherwise. */
    val downloadBytes: Long? = null,
)
