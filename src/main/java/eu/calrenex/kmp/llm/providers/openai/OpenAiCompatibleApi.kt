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
    override fun isConfigured(): Boolean = credentials.apiKey(spec.provider).isNotBlank()

    /**
     * Unlike generateOrNull, this turns an empty result into a no-answer result via orNoAnswer.
     */
    override suspend fun generate(prompt: LlmPrompt): LlmResult<String> = generateOrNull(prompt).orNoAnswer()

    override suspend fun generateOrNull(prompt: LlmPrompt): LlmResult<String> {
        // Fail softly if invoked unconfigured rather than sending a request without a key.
        if (!isConfigured()) return LlmResult.Failed(TutorFailure.NoKey(spec.provider))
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

    private fun model(task: LlmTask): OpenAiCompatibleModel =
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
