/*
 * Pairs a model id with whether that model reasons by default.
 */
package eu.calrenex.kmp.llm.providers.claude

internal data class ClaudeModel(val id: String, val reasonsByDefault: Boolean)
