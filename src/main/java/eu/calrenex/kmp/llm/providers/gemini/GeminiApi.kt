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

@Single(binds = [GeminiApi::class])
class GeminiApi(
    private val client: HttpClient,
    private val credentials: LlmCredentials,
) : LlmApi {

    /**
     * Whitespace-only keys count as missing.
     */
    override fun isConfigured() = credentials.apiKey(LlmProvider.GEMINI).isNotBlank()

    /** The model the call routes to for [task], or this provider's default. */
    private fun modelId(task: LlmTask) = modelOrDefault(LlmProvider.GEMINI, credentials.model(LlmProvider.GEMINI, task)).id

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
        if (!isConfigured()) LlmResult.Failed(TutorFailure.NoKey(LlmProvider.GEMINI))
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
                timeout { requestTimeoutMillis = request.generationConfig.maxOutputTokens.requestTimeoutFor() }
                setBody(request)
            }
        }.getOrElse { return LlmOutcome.Unreachable }

        // Only 200 and 429 get their own outcome, and every other status, including other 4xx and
        // 5xx, is reported as Unreachable just like a transport failure.
        return when (response.status) {
            HttpStatusCode.OK -> answeredOutcome(response)
            HttpStatusCode.TooManyRequests -> LlmOutcome.RateLimited(
                retryAfterIn(runCatching { response.body<GeminiError>() }.getOrNull()),
            )
            else -> LlmOutcome.Unreachable
        }
    }
}
