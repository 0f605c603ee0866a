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
    private fun model(task: LlmTask): ClaudeModel =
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
        } catch (e: Throwable) {
            return LlmOutcome.Unreachable
        }
        // Only a 200 is parsed as an answer; 429 and the overloaded status become RateLimited so
        // the retry helper can wait, and every other status, including other 2xx codes, is treated
        // as Unreachable.
        return when (response.status) {
            HttpStatusCode.OK -> answeredOutcome(response)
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
