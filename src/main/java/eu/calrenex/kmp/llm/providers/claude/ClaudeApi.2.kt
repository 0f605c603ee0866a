package eu.calrenex.kmp.llm.providers.claude

import eu.calrenex.kmp.llm.DEFAULT_RETRY_WAIT
import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmOutcome
import eu.calrenex.kmp.llm.LlmPrompt
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Requests carry the key in x-api-key and the pinned version in anthropic-version.
 */
private const val CLAUDE_URL = "https://api.anthropic.com/v1/messages"
private const val API_KEY_HEADER = "x-api-key"
private const val VERSION_HEADER = "anthropic-version"
private const val API_VERSION = "2023-06-01"
private const val RETRY_AFTER_HEADER = "retry-after"
/**
 * 529 is not a status Ktor names, so it is built here with its own description.
 */
private const val OVERLOADED_CODE = 529
internal val OVERLOADED = HttpStatusCode(OVERLOADED_CODE, "Overloaded")
private const val REFUSAL_STOP_REASON = "refusal"
private const val CUT_OFF_STOP_REASON = "max_tokens"
private const val TEXT_BLOCK = "text"

private const val JSON_ONLY_INSTRUCTION =
    "\n\nRespond with the raw JSON object only. No prose, no explanation, no markdown code fence."

/** The `system` parameter: the dialog's system prompt (and, for a JSON-only turn, a nudge toward raw JSON). */
internal fun systemPromptFor(prompt: LlmPrompt) = prompt.systemPrompt?.let { system ->
    if (prompt.jsonOnly) system + JSON_ONLY_INSTRUCTION else system
}

/** Maps the conversation onto Claude's messages, dropping every turn before the first user one. */
internal fun claudeMessages(turns: List<LlmDialogEntities>): List<ClaudeMessage> = turns
    .dropWhile { it.role != LlmDialogEntities.Role.USER }
    .map {
        // Any role other than USER becomes "assistant"; dropping leading non-user turns makes the
        // first message always a user one.
        ClaudeMessage(
            if (it.role == LlmDialogEntities.Role.USER) "user" else "assistant",
            it.text,
        )
    }

/**
 * Reads Claude's reply: [LlmOutcome.NoAnswer] if the body can't be read, was refused or holds no text,
 * [LlmOutcome.CutOff] if it hit the token limit.
 */
internal suspend fun HttpResponse.answeredOutcome(): LlmOutcome {
    // A body that fails to deserialize is treated as no answer rather than thrown, so a malformed
    // reply never escapes as an exception.
    val claudeResponse = runCatching { body<ClaudeResponse>() }.getOrNull()
        ?: return LlmOutcome.NoAnswer
    return when {
        // Stop reason is checked before content, so a refusal or cut-off reply yields no Answered
        // even when it carries partial text.
        claudeResponse.stopReason == REFUSAL_STOP_REASON -> LlmOutcome.NoAnswer
        claudeResponse.stopReason == CUT_OFF_STOP_REASON -> LlmOutcome.CutOff
        else -> claudeResponse.content
            .filter { it.type == TEXT_BLOCK }
            .mapNotNull { it.text }
            .joinToString("")
            .trim()
            .ifEmpty { null }
            ?.let { LlmOutcome.Answered(it) } ?: LlmOutcome.NoAnswer
    }
}

/**
 * How long to wait before retrying, taken from the `retry-after` header (in seconds),
 * or the shared default when the header is missing or not a number.
 */
internal fun HttpResponse.retryAfter(): Duration =
    headers[RETRY_AFTER_HEADER]?.trim()?.toLongOrNull()?.toDuration(DurationUnit.SECONDS)
        ?: DEFAULT_RETRY_WAIT
