/*
 * Exposes the OpenAI chat API by delegating every LlmApi member to an OpenAiCompatibleApi built
 * from the injected client, the credentials and OPENAI_SPEC.
 */
package eu.calrenex.kmp.llm.providers.openai

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.llm.providers.LlmProvider
import io.ktor.client.HttpClient
import org.koin.core.annotation.Single

@Single(binds = [OpenAiApi::class])
class OpenAiApi(
    client: HttpClient,
    credentials: LlmCredentials,
) : LlmApi by OpenAiCompatibleApi(client, credentials, OPENAI_SPEC)

/**
 * Spec pairing the OpenAI provider with its chat completions endpoint.
 */
internal val OPENAI_SPEC = OpenAiCompatibleSpec(
    provider = LlmProvider.OPENAI,
    url = "https://api.openai.com/v1/chat/completions",
)
