/*
 * Provides DeepSeek as a Koin singleton whose LlmApi calls all go to an OpenAiCompatibleApi built
 * from the shared HttpClient, the credentials and DEEPSEEK_SPEC.
 */
package eu.calrenex.kmp.llm.providers.deepseek

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.openai.OpenAiCompatibleApi
import eu.calrenex.kmp.llm.providers.openai.OpenAiCompatibleSpec

import io.ktor.client.HttpClient

import org.koin.core.annotation.Single

// DeepSeek exposes an OpenAI-compatible chat completions endpoint.
@Single(binds = [DeepSeekApi::class])
class DeepSeekApi(client: HttpClient, credentials: LlmCredentials) :
    LlmApi by OpenAiCompatibleApi(
        client,
        credentials,
        DEEPSEEK_SPEC
    )

/**
 * Pairs the DEEPSEEK provider with its chat completions URL; being internal, only this module can
 * reuse it.
 */
internal val DEEPSEEK_SPEC = OpenAiCompatibleSpec(
    LlmProvider.DEEPSEEK,
    "https://api.deepseek.com/chat/completions",
    true,
)
