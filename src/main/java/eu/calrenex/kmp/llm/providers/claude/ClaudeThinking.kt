package eu.calrenex.kmp.llm.providers.claude

import kotlinx.serialization.Serializable

/**
 * The request's `thinking` setting.
 */
@Serializable
data class ClaudeThinking(val type: String) {
    /**
     * The only preset value here; its type string goes into the request unchanged.
     */
    companion object {
        /** Extended thinking switched off. */
        val DISABLED = ClaudeThinking("disabled")
    }
}
