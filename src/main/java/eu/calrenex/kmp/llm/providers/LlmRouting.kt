package eu.calrenex.kmp.llm.providers

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmTask

/**
 * Resolves the provider id that should serve [task]: the task's own pin when set and not blank,
 * otherwise the active default. This only picks the candidate; it does not check readiness.
 */
fun LlmCredentials.activeProviderFor(task: LlmTask?): String {
	val pinned = task?.let { provider(it) }
	// A blank pin counts as unset, so an empty stored value falls through to the default.
	if (!pinned.isNullOrBlank()) return pinned
	return activeProvider
}

/**
 * Resolves the provider id persisted in [active] to a strategy from [apis], falling back to the
 * default provider's strategy when the selected provider is not present in [apis].
 */
fun selectLlmApi(active: String, apis: Map<LlmProvider, LlmApi>): LlmApi {
	val provider = selectLlmProvider(active, apis)
	// getValue throws when the default provider is also missing from apis.
	return apis[provider] ?: apis.getValue(LlmProvider.DEFAULT)
}

/**
 * Resolves the provider id persisted in [active] to a known, *configured* provider. When the named
 * provider is not configured, selection falls through to the first provider that is. If none is,
 * the named provider is used when present in [apis], otherwise [LlmProvider.DEFAULT].
 */
fun selectLlmProvider(active: String, apis: Map<LlmProvider, LlmApi>): LlmProvider {
	val named = LlmProvider.fromId(active) ?: LlmProvider.DEFAULT
	// An unknown id was already mapped to DEFAULT, so the fallback is always DEFAULT unless a
	// known provider is present in apis.
	val fallback = if (named in apis) named else LlmProvider.DEFAULT
	val namedApi = apis[named]
	if (namedApi != null && namedApi.isConfigured) return named
	// The scan follows enum declaration order, so GEMINI wins whenever several providers are
	// configured.
	return LlmProvider.entries.firstOrNull { apis[it]?.isConfigured == true } ?: fallback
}
