package eu.calrenex.kmp.llm.providers

/**
 * The three star ratings shown for a model: how smart, how fast and how cheap it is.
 */
data class LlmModelRatings(
    val smartness: RatingLevel,
    val speed: RatingLevel,
    val price: RatingLevel,
)
