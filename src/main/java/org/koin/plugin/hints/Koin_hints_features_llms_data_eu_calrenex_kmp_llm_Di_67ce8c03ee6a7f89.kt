/*
 * Declares eleven overloads of one hidden function, each with an empty body, so only their
 * parameter types hold information. Kotlin accepts the shared name because every overload takes a
 * different first parameter type. In each overload, contributed names a component type, and any
 * binding parameters list further types for it. DeprecationLevel.HIDDEN keeps Kotlin source from
 * calling them. Their deprecation message marks them as hints for the Koin compiler plugin.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.llm.LlmApi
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

import kotlin.DeprecationLevel

/**
 * LlmApis has no binding parameter, so only its own type is listed.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: LlmApis): Unit {
  
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: LlmConnectionProbe): Unit {
  
}

/**
 * This is the only overload with two bindings: RoutingLlmApi is listed together with LlmApi and
 * LlmBackendReport.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(
  contributed: RoutingLlmApi,
  binding0: LlmApi,
  binding1: LlmBackendReport,
): Unit {
  
}

/**
 * The binding repeats the contributed type. This overload and the LocalLlmApi one are internal,
 * while the others are public.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: ClaudeApi, binding0: ClaudeApi):
    Unit {
  
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: DeepSeekApi, binding0: DeepSeekApi):
    Unit {
  
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: GeminiApi, binding0: GeminiApi):
    Unit {
  
}

/**
 * GeminiTranscriber gets its own overload, separate from GeminiApi, with the same repeated-type
 * binding.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: GeminiTranscriber, binding0: GeminiTranscriber):
    Unit {
  
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: LocalLlmApi, binding0: LocalLlmApi):
    Unit {
  
}

/**
 * LocalModelStore lists no binding, like LlmApis and LlmConnectionProbe.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: LocalModelStore): Unit {
  
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: MistralApi, binding0: MistralApi):
    Unit {
  
}

/**
 * The binding repeats OpenAiApi, following the same pattern as the MistralApi, DeepSeekApi and
 * GeminiApi overloads.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_llm_Di_single(contributed: OpenAiApi, binding0: OpenAiApi):
    Unit {
  
}
