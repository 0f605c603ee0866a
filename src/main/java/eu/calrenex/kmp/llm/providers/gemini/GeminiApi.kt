package eu.calrenex.kmp.llm.providers.gemini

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
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType

import org.koin.core.annotation.Single
import eu.calrenex.kmp.llm.DEFAULT_RETRY_WAIT
import eu.calrenex.kmp.llm.LlmDialogEntities
import io.ktor.client.statement.HttpResponse
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Single(binds = [GeminiApi::class])
class GeminiApi(
    private val client: HttpClient,
    private val credentials: LlmCredentials,
) : LlmApi {

    /**
     * Whitespace-only keys count as missing.
     */
    override val isConfigured get() = credentials.apiKey(LlmProvider.GEMINI).isNotBlank()

    /** The model the call routes to for [task], or this provider's default. */
    private fun modelId(task: LlmTask?) = modelOrDefault(LlmProvider.GEMINI, credentials.model(LlmProvider.GEMINI, task)).id

    override suspend fun generate(prompt: LlmPrompt) = generate(prompt.requestFor(), modelId(prompt.task))

    override suspend fun generateOrNull(prompt: LlmPrompt) = generateOrNull(prompt.requestFor(), modelId(prompt.task))

    /**
     * Generate text for [request], with the outcome of [generateOrNull] passed through [orNoAnswer].
     */
    internal suspend fun generate(
        request: GeminiRequest,
        model: String = "gemini-3.5-flash",
    ): LlmResult<String> = generateOrNull(request, model).orNoAnswer()

    internal suspend fun generateOrNull(
        request: GeminiRequest,
        model: String = "gemini-3.5-flash",
    ): LlmResult<String> =
        if (!isConfigured) LlmResult.Failed(TutorFailure.NoKey(LlmProvider.GEMINI))
        else attemptTwice(LlmProvider.GEMINI) { attempt(request, model) }

    /** Builds the Gemini request: optional system instruction, the dialog turns and the generation config. */
    private fun LlmPrompt.requestFor(): GeminiRequest {
        // When there is no system prompt, the request carries no system instruction at all.
        val system = systemPrompt?.let { GeminiContent(parts = listOf(GeminiPart(it))) }
        val contents = turns.map { it.toContent() }
        val config = GeminiGenerationConfig(
            temperature,
            maxTokens,
            if (jsonOnly) "application/json" else null,
        )
        return GeminiRequest(system, contents, config)
    }

    private suspend fun attempt(request: GeminiRequest, model: String): LlmOutcome {
        // A thrown exception (connection error or timeout) becomes Unreachable through the early
        // return, so attemptTwice sees an outcome and never an exception.
        val response = runCatching {
            client.post(geminiUrl(model)) {
                // The key is sent as a header instead of a query parameter, so it stays out of the
                // request URL.
                header("x-goog-api-key", credentials.apiKey(LlmProvider.GEMINI))
                contentType(ContentType.Application.Json)
                // The timeout scales with the requested output size, so a larger maxTokens gets a
                // longer deadline for this one request.
                timeout { requestTimeoutMillis = requestTimeoutFor(request.generationConfig.maxOutputTokens) }
                setBody(request)
            }
        }.getOrElse { if (it is CancellationException) throw it else return LlmOutcome.Unreachable }

        // Only 200 and 429 get their own outcome, and every other status, including other 4xx and
        // 5xx, is reported as Unreachable just like a transport failure.
        return when (response.status) {
            HttpStatusCode.OK -> response.answeredOutcome()
            HttpStatusCode.TooManyRequests -> LlmOutcome.RateLimited(
                retryAfterIn(runCatching { response.body<GeminiError>() }.getOrNull()),
            )
            else -> LlmOutcome.Unreachable
        }
    }
}

/** Gemini authenticates with this header. */
private const val API_KEY_HEADER = "x-goog-api-key"
/**
 * Unused here beyond this declaration.
 */
private const val JSON_MIME_TYPE = "application/json"
/** Gemini's spelling of "the reply ran out of room mid-sentence". */
private const val CUT_OFF_FINISH_REASON = "MAX_TOKENS"

/** The `generateContent` endpoint for [model], as full URL text. */
internal fun geminiUrl(model: String): String =
    "https://generativelanguage.googleapis.com/v1beta/models/$model:generateContent"

/** The wire content for one dialog entity. */
internal fun LlmDialogEntities.toContent(): GeminiContent {
    // Every role other than USER is sent as "model", since the wire format knows only these two
    // roles.
    val role = if (role == LlmDialogEntities.Role.USER) "user" else "model"
    return GeminiContent(role, listOf(GeminiPart(text)))
}

/**
 * Reads a response into an outcome: the answer from the first candidate (concatenating any
 * parts) — or [LlmOutcome.CutOff] when it stopped at the token limit, or [LlmOutcome.NoAnswer]
 * when there is no usable text.
 */
internal suspend fun HttpResponse.answeredOutcome(): LlmOutcome {
    // A body that fails to deserialize is treated like an empty one, so a malformed reply becomes
    // NoAnswer instead of an exception.
    val completion = runCatching { body<GeminiResponse>() }.getOrNull()
    val candidate = completion?.candidates?.firstOrNull()
        ?: return LlmOutcome.NoAnswer
    // Checked before reading text, so a truncated reply is reported as CutOff even when it carries
    // partial text.
    if (candidate.finishReason == CUT_OFF_FINISH_REASON) return LlmOutcome.CutOff
    // Parts without text are skipped and the rest joined with no separator; blank-only text then
    // counts as no answer.
    val text = candidate.content?.parts?.mapNotNull { it.text }?.joinToString("")?.trim()
    return if (text.isNullOrEmpty()) LlmOutcome.NoAnswer else LlmOutcome.Answered(text)
}

/**
 * How long to wait before retrying, read from the error detail's suggested delay (`"29s"`),
 * or [DEFAULT_RETRY_WAIT] when it is absent or unparseable.
 */
internal fun retryAfterIn(error: GeminiError?): Duration =
    error?.error?.details?.firstNotNullOfOrNull { it.retryDelay }?.removeSuffix("s")?.toDoubleOrNull()
        ?.toDuration(DurationUnit.SECONDS)
        ?: DEFAULT_RETRY_WAIT
