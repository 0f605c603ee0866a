package eu.calrenex.kmp.llm.providers

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.providers.claude.ClaudeApi
import eu.calrenex.kmp.llm.providers.deepseek.DeepSeekApi
import eu.calrenex.kmp.llm.providers.gemini.GeminiApi
import eu.calrenex.kmp.llm.providers.local.LocalLlmApi
import eu.calrenex.kmp.llm.providers.mistral.MistralApi
import eu.calrenex.kmp.llm.providers.openai.OpenAiApi
import org.koin.core.annotation.Single

/**
 * All the registered provider [LlmApi]s, plus a direct (per-provider) lookup.
 *
 * Each per-provider client is taken as its own declared dependency and keyed by [LlmProvider].
 */
@Single
class LlmApis internal constructor(
    gemini: GeminiApi,
    claude: ClaudeApi,
    openAi: OpenAiApi,
    deepSeek: DeepSeekApi,
    mistral: MistralApi,
    local: LocalLlmApi,
) {
    /** Every provider's client, keyed by [LlmProvider]. */
    internal val byProvider: Map<LlmProvider, LlmApi> = mapOf(
        LlmProvider.GEMINI to gemini,
        LlmProvider.CLAUDE to claude,
        LlmProvider.OPENAI to openAi,
        LlmProvider.DEEPSEEK to deepSeek,
        LlmProvider.MISTRAL to mistral,
        LlmProvider.LOCAL to local,
    )

    /** The client registered for a specific [provider], regardless of selection or configuration. */
    fun get(provider: LlmProvider): LlmApi = byProvider.getValue(provider)
}
