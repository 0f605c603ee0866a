package eu.calrenex.kmp.llm.providers.mistral

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.llm.providers.openai.OpenAiCompatibleApi
import io.ktor.client.HttpClient
import org.koin.core.annotation.Single

/** Mistral over its OpenAI-compatible wire format. */
@Single(binds = [MistralApi::class])
class MistralApi(
    client: HttpClient,
    credentials: LlmCredentials,
) : LlmApi by OpenAiCompatibleApi(client, credentials, MISTRAL_SPEC)
