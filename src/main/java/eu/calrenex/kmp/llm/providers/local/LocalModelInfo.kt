package eu.calrenex.kmp.llm.providers.local

import eu.calrenex.kmp.llm.providers.LlmModelInfo
import eu.calrenex.kmp.llm.providers.LlmModelRatings

/**
 * A local (on-device) model: the on-disk [fileName] to install under, the [url] to download it
 * from, and the context window [contextTokens] to request.
 */
data class LocalModelInfo(
	val id: String,
	val name: String,
	val fileName: String,
	val url: String,
	val sizeBytes: Long,
	val contextTokens: Int,
	val ratings: LlmModelRatings,
) {
	/** This model as a shared [LlmModelInfo]. */
	val asModelInfo: LlmModelInfo
		get() = LlmModelInfo(id, name, null, ratings, sizeBytes)
}
