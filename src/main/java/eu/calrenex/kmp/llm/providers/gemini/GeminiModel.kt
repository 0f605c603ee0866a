package eu.calrenex.kmp.llm.providers.gemini

/**
 * Model identifier used by this provider; changing it switches every request.
 */
const val GEMINI_MODEL = "gemini-3.5-flash"

// Thinking budget value that turns thinking off.
const val NO_THINKING_BUDGET = 0
