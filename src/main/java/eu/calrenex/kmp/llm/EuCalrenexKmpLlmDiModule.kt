/*
 * Declares a Koin module that registers the provider clients, the on-device store and backend, an
 * aggregate of six backends, a connection probe and a router, all as singletons. Each untyped
 * get() is resolved by the constructor parameter's type. Koin creates singles lazily on first
 * lookup, so the order of declarations does not matter.
 */
package eu.calrenex.kmp.llm

import eu.calrenex.kmp.llm.providers.LlmApis
import eu.calrenex.kmp.llm.providers.LlmBackendReport
import eu.calrenex.kmp.llm.providers.LlmConnectionProbe
import eu.calrenex.kmp.llm.providers.RoutingLlmApi
import eu.calrenex.kmp.llm.providers.claude.ClaudeApi
import eu.calrenex.kmp.llm.providers.deepseek.DeepSeekApi
import eu.calrenex.kmp.llm.providers.gemini.GeminiApi
import eu.calrenex.kmp.llm.providers.gemini.GeminiTranscriber
import eu.calrenex.kmp.llm.providers.local.LocalLlmApi
import eu.calrenex.kmp.llm.providers.local.LocalModelStore
import eu.calrenex.kmp.llm.providers.mistral.MistralApi
import eu.calrenex.kmp.llm.providers.openai.OpenAiApi

import io.ktor.client.HttpClient

import org.koin.dsl.bind
import org.koin.dsl.binds

/**
 * Each call builds a new Module instance, so the caller decides when and how often it is loaded.
 */
public fun Di.module(): org.koin.core.module.Module = org.koin.dsl.module {
    // ── providers/* ---------------------------------------------------------------
    // Provider clients on the shared HTTP client, each bound to its concrete type.
    single<GeminiApi> { GeminiApi(get<HttpClient>(), get()) }.bind<GeminiApi>()
    single<ClaudeApi> { ClaudeApi(get<HttpClient>(), get()) }.bind<ClaudeApi>()
    single<OpenAiApi> { OpenAiApi(get<HttpClient>(), get()) }.bind<OpenAiApi>()
    single<DeepSeekApi> { DeepSeekApi(get<HttpClient>(), get()) }.bind<DeepSeekApi>()
    single<MistralApi> { MistralApi(get<HttpClient>(), get()) }.bind<MistralApi>()

    single<GeminiTranscriber> { GeminiTranscriber(get()) }.bind<GeminiTranscriber>()

    // ── providers/local -----------------------------------------------------------
    // On-device model store and backend.
    single<LocalModelStore> { LocalModelStore(get()) }
    single<LocalLlmApi> { LocalLlmApi(get(), get()) }.bind<LocalLlmApi>()

    // ── providers ---------------------------------------------------------------------
    single<LlmApis> { LlmApis(get(), get(), get(), get(), get(), get()) }
    single<LlmConnectionProbe> { LlmConnectionProbe(get()) }
    // binds lets lookups for LlmApi or LlmBackendReport return this same router instance, so
    // callers asking for the generic API get routing rather than one specific provider.
    single<RoutingLlmApi> { RoutingLlmApi(get(), get()) } binds arrayOf(LlmApi::class, LlmBackendReport::class)
}
