package eu.calrenex.kmp.llm.providers.local

/** One conversation turn for the local model: a role and its text. */
data class LocalTurn(
    val role: String,
    val content: String,
)
