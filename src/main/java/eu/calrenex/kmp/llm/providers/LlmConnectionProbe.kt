package eu.calrenex.kmp.llm.providers

import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.failureOrNull
import eu.calrenex.kmp.llm.loadMessage
import org.koin.core.annotation.Single

/**
 * The answer is never checked, so the prompt only needs to draw a short, cheap reply.
 */
private const val PROBE_PROMPT = "Reply with the single word OK."
private const val PROBE_TOKENS = 64
private const val PROBE_TEMPERATURE = 0.0

/**
 * Confirms a selected backend actually works, by firing one tiny request and reporting whether it
 * succeeded.
 */
@Single
class LlmConnectionProbe(private val apis: LlmApis) {

    /**
     * @return `null` when the backend answered, otherwise a message describing the failure.
     */
    suspend fun problemWith(provider: LlmProvider): String? {
        val api = apis.get(provider)
        // Only a failed result yields a message, so any successful reply, whatever its text,
        // counts as working.
        return api.generateOrNull(probe()).failureOrNull()?.loadMessage()
    }

    /**
     * Zero temperature and a small token cap keep the probe fast and repeatable.
     */
    private fun probe() = LlmPrompt(
        messages = listOf(LlmDialogEntities(LlmDialogEntities.Role.USER, PROBE_PROMPT)),
        maxOutputTokens = PROBE_TOKENS,
        temperature = PROBE_TEMPERATURE,
    )
}
