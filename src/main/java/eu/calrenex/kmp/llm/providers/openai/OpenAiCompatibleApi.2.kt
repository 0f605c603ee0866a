package eu.calrenex.kmp.llm.providers.openai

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

/** `Authorization` header name. */
private const val AUTHORIZATION_HEADER = "Authorization"

/** Standard `Retry-After` response header. */
private const val RETRY_AFTER_HEADER = "retry-after"

/** Non-standard `529 Overloaded` status code. */
private const val OVERLOADED_CODE = 529

/**
 * Ktor has no predefined constant for 529, so one is built here.
 */
internal val OVERLOADED: HttpStatusCode = HttpStatusCode(OVERLOADED_CODE, "Overloaded")

/** `response_format` type asking the model to emit a single JSON object. */
private const val JSON_OBJECT_FORMAT = "json_object"

/** Reasoning-effort setting that minimises the model's private thinking. */
private const val MINIMAL_REASONING_EFFORT = "minimal"

/** Finish reason marking a completion the provider withheld for safety. */
private const val REFUSAL_FINISH_REASON = "content_filter"

/** Finish reason marking a completion cut off at the token limit. */
private const val CUT_OFF_FINISH_REASON = "length"

/**
 * The system prompt, when present, always comes first; every role other than USER is sent as
 * "assistant".
 */
internal fun LlmPrompt.chatMessages(): List<ChatMessage> =
    listOfNotNull(
        systemPrompt?.let { ChatMessage(role = "system", content = it) },
    ) + turns.map { turn ->
        ChatMessage(
            role = if (turn.role == LlmDialogEntities.Role.USER) "user" else "assistant",
            content = turn.text,
        )
    }

/**
 * Reads a non-error response into a terminal outcome: a blank, filtered or missing reply is
 * [LlmOutcome.NoAnswer]; a reply cut off at the token cap is [LlmOutcome.CutOff];
 * otherwise the trimmed text is [LlmOutcome.Answered]. A reply whose envelope cannot be read
 * or lacks the fields a normal completion carries is [LlmOutcome.NoAnswer], not a crash.
 */
internal suspend fun HttpResponse.answeredOutcome(): LlmOutcome {
    // A body that fails to deserialize becomes null here, so a malformed envelope yields NoAnswer
    // instead of throwing.
    val parsed = runCatching { body<ChatCompletionResponse>() }.getOrNull()
    // Only the first choice is read; an empty or missing choices list is NoAnswer.
    val choice = parsed?.choices?.firstOrNull() ?: return LlmOutcome.NoAnswer
    // Finish reasons are checked before the text, so a filtered or truncated reply is never
    // returned as Answered, even when partial content is present.
    if (choice.finishReason == REFUSAL_FINISH_REASON) return LlmOutcome.NoAnswer
    if (choice.finishReason == CUT_OFF_FINISH_REASON) return LlmOutcome.CutOff
    val text = choice.message?.content?.trim() ?: return LlmOutcome.NoAnswer
    return if (text.isEmpty()) LlmOutcome.NoAnswer else LlmOutcome.Answered(text)
}

/** How long to back off, from the `Retry-After` header in whole seconds. Absent or
 * unparseable, it falls back to [DEFAULT_RETRY_WAIT]. */
internal fun HttpResponse.retryAfter(): Duration =
    headers[RETRY_AFTER_HEADER]
        ?.trim()
        ?.toLongOrNull()
        ?.toDuration(DurationUnit.SECONDS)
        ?: DEFAULT_RETRY_WAIT

/**
 * Reads a non-retryable error response into an outcome: a [LlmOutcome.Refused] carrying the
 * provider-reported reason when its error body yields one, or [LlmOutcome.Unreachable] when it
 * does not.
 */
internal suspend fun HttpResponse.refusedOutcome(): LlmOutcome {
    val parsed = runCatching { body<OpenAiCompatibleErrorResponse>() }.getOrNull()
    // A blank or whitespace-only message counts as no reason, giving Unreachable.
    val reason = parsed?.error?.message?.trim()?.takeUnless { it.isEmpty() }
    return if (reason != null) LlmOutcome.Refused(reason) else LlmOutcome.Unreachable
}
