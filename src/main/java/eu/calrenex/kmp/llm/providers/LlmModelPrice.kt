package eu.calrenex.kmp.llm.providers

/** List price of a model in USD per 1 million input and output tokens. */
data class LlmModelPrice(
  val inputPerMillionTokens: Double,
  val outputPerMillionTokens: Double,
) {
  /** Sum of the input and output price per 1 million tokens. */
  val combined: Double
    get() = inputPerMillionTokens + outputPerMillionTokens
}
