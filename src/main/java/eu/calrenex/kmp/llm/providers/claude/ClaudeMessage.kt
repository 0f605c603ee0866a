/*
 * Serializable pair of role and content strings, encoded through kotlinx.serialization.
 */
package eu.calrenex.kmp.llm.providers.claude

import kotlinx.serialization.Serializable

@Serializable
internal data class ClaudeMessage(val role: String, val content: String)
