package eu.calrenex.kmp.llm.providers.gemini

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The model's thinking budget; the default of 0 turns thinking off. */
@Serializable
data class ThinkingConfig(
    @SerialName("thinkingBudget")
    val thinkingBudget: Int = 0,
)
