package eu.calrenex.kmp.llm.providers.claude

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmOutcome
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmTask
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.attemptTwice
import eu.calrenex.kmp.llm.orNoAnswer
import eu.calrenex.kmp.llm.requestTimeoutFor
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.modelOrDefault
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import org.koin.core.annotation.Single
import eu.calrenex.kmp.llm.DEFAULT_RETRY_WAIT
import eu.calrenex.kmp.llm.LlmDialogEntities
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The Anthropic Messages API (`/v1/messages`), wrapped behind the shared [LlmApi].
 *
 * Auth is the `x-api-key` header plus a mandatory `anthropic-version`. The key is read through
 * [LlmCredentials] at call time.
 *
 * Failure mapping: a request that cannot be sent is [LlmOutcome.Unreachable]; a 429 or an
 * overloaded status is [LlmOutcome.RateLimited] with the wait taken from [retryAfter]; any other
 * non-OK status is [LlmOutcome.Unreachable].
 */
@Single(binds = [ClaudeApi::class])
internal class ClaudeApi(
    private val client: HttpClient,
    private val credentials: LlmCredentials,
) : LlmApi {

    /**
     * The model is resolved per task on each request, so a configured override takes effect
     * without rebuilding this class.
     */
    private fun model(task: LlmTask?): ClaudeModel =
        claudeModel(modelOrDefault(LlmProvider.CLAUDE, credentials.model(LlmProvider.CLAUDE, task)).id)

    override val isConfigured: Boolean
        get() = credentials.apiKey(LlmProvider.CLAUDE).isNotBlank()

    override suspend fun generate(prompt: LlmPrompt): LlmResult<String> =
        generateOrNull(prompt).orNoAnswer()

    override suspend fun generateOrNull(prompt: LlmPrompt): LlmResult<String> {
        // Checked before any network call so a missing key surfaces as NoKey instead of an
        // authentication failure from the server.
        if (!isConfigured) return LlmResult.Failed(TutorFailure.NoKey(LlmProvider.CLAUDE))
        return attemptTwice(LlmProvider.CLAUDE) { attempt(prompt) }
    }

    private suspend fun attempt(prompt: LlmPrompt): LlmOutcome {
        val response = try {
            client.post {
                url("https://api.anthropic.com/v1/messages")
                // The key is read again on every attempt, so a key changed between the two
                // attempts is picked up.
                header("x-api-key", credentials.apiKey(LlmProvider.CLAUDE))
                header("anthropic-version", "2023-06-01")
                contentType(ContentType.Application.Json)
                // The timeout is set per request and scales with the token budget, so long answers
                // are not cut off by a client-wide limit.
                timeout { requestTimeoutMillis = requestTimeoutFor(prompt.maxTokens) }
                setBody(requestFor(prompt))
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (e: Throwable) {
            return LlmOutcome.Unreachable
        }
        // Only a 200 is parsed as an answer; 429 and the overloaded status become RateLimited so
        // the retry helper can wait, and every other status, including other 2xx codes, is treated
        // as Unreachable.
        return when (response.status) {
            HttpStatusCode.OK -> response.answeredOutcome()
            HttpStatusCode.TooManyRequests, OVERLOADED ->
                LlmOutcome.RateLimited(response.retryAfter())
            else -> LlmOutcome.Unreachable
        }
    }

    private fun requestFor(prompt: LlmPrompt): ClaudeRequest {
        val model = model(prompt.task)
        return ClaudeRequest(
            model = model.id,
            maxTokens = prompt.maxTokens,
            // Models that reason by default are sent no temperature at all.
            temperature = prompt.temperature.takeIf { !model.reasonsByDefault },
            // For those same models, thinking is explicitly disabled.
            thinking = ClaudeThinking.DISABLED.takeIf { model.reasonsByDefault },
            system = systemPromptFor(prompt),
            messages = claudeMessages(prompt.turns),
        )
    }
}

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
