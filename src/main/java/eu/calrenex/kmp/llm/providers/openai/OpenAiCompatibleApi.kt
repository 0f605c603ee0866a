package eu.calrenex.kmp.llm.providers.openai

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
import eu.calrenex.kmp.llm.providers.modelOrDefault
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import eu.calrenex.kmp.llm.DEFAULT_RETRY_WAIT
import eu.calrenex.kmp.llm.LlmDialogEntities
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * An [LlmApi] that speaks the OpenAI chat-completions shape, so one implementation
 * serves every OpenAI-compatible provider, told apart only by their [OpenAiCompatibleSpec].
 *
 * [isConfigured] is true when the provider's key is not blank. When
 * [OpenAiCompatibleSpec.explainsErrors] is set, a non-retryable error response is read
 * as a refusal rather than collapsed to [LlmOutcome.Unreachable].
 */
internal class OpenAiCompatibleApi(
    private val client: HttpClient,
    private val credentials: LlmCredentials,
    private val spec: OpenAiCompatibleSpec,
) : LlmApi {

    /**
     * A blank key counts as unconfigured, so a whitespace-only key never reaches the Authorization
     * header.
     */
    override val isConfigured: Boolean get() = credentials.apiKey(spec.provider).isNotBlank()

    /**
     * Unlike generateOrNull, this turns an empty result into a no-answer result via orNoAnswer.
     */
    override suspend fun generate(prompt: LlmPrompt): LlmResult<String> = generateOrNull(prompt).orNoAnswer()

    override suspend fun generateOrNull(prompt: LlmPrompt): LlmResult<String> {
        // Fail softly if invoked unconfigured rather than sending a request without a key.
        if (!isConfigured) return LlmResult.Failed(TutorFailure.NoKey(spec.provider))
        // The attempt block yields an LlmOutcome per call, so rate limits and unreachable results
        // reach attemptTwice as values, not exceptions.
        return attemptTwice(spec.provider) { attempt(prompt) }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun attempt(prompt: LlmPrompt): LlmOutcome {
        // Any transport failure — timeout, no network, DNS — means we never got an
        // answer, so it is `unreachable` (carrying nothing).
        val response = try {
            client.post(spec.url) {
                // The key is looked up again per attempt rather than captured, so a retry uses
                // whatever key the credentials hold at that moment.
                header(HttpHeaders.Authorization, "Bearer ${credentials.apiKey(spec.provider)}")
                contentType(ContentType.Application.Json)
                // The request is sized from the prompt's own output budget — see requestTimeoutFor.
                timeout { requestTimeoutMillis = requestTimeoutFor(prompt.maxTokens) }
                setBody(requestFor(prompt))
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Throwable) {
            return LlmOutcome.Unreachable
        }
        return when {
            // Only a 200 is read as an answer; any other 2xx status falls through to the error
            // branches below.
            response.status == HttpStatusCode.OK -> response.answeredOutcome()
            // The provider is alive but not serving us at present — busy, overloaded, or
            // asking us to slow down.
            response.status == HttpStatusCode.TooManyRequests ||
                response.status == HttpStatusCode.ServiceUnavailable ||
                response.status == OVERLOADED ->
                LlmOutcome.RateLimited(retryAfter = response.retryAfter(), upstreamBody = null)
            // Speaks a vendor refusal with a message worth reading -> genuine refusal.
            spec.explainsErrors -> response.refusedOutcome()
            // Every other error -> unreachable.
            else -> LlmOutcome.Unreachable
        }
    }

    private fun model(task: LlmTask?): OpenAiCompatibleModel =
        openAiCompatibleModel(modelOrDefault(spec.provider, credentials.model(spec.provider, task)).id)

    private fun requestFor(prompt: LlmPrompt): ChatCompletionRequest {
        // The catalog entry is resolved once here so all reasoning-dependent fields below agree; a
        // reasoning model gets max_completion_tokens, no temperature and minimal effort, while any
        // other model gets max_tokens and temperature, never both token fields.
        val model = model(prompt.task)
        // Parameters are branched on whether the catalog entry reasons by default.
        return ChatCompletionRequest(
            model = model.id,
            messages = prompt.chatMessages(),
            // A reasoning model gets `max_completion_tokens` instead of `max_tokens`.
            maxTokens = prompt.maxTokens.takeUnless { model.reasonsByDefault },
            maxCompletionTokens = prompt.maxTokens.takeIf { model.reasonsByDefault },
            temperature = prompt.temperature.takeUnless { model.reasonsByDefault },
            reasoningEffort = REASONING_EFFORT_MINIMAL.takeIf { model.reasonsByDefault },
            responseFormat = ChatResponseFormat("json_object").takeIf { prompt.jsonOnly },
        )
    }

    private companion object {
        /**
         * Sent as reasoning_effort only for models that reason by default.
         */
        const val REASONING_EFFORT_MINIMAL = "minimal"
    }
}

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
