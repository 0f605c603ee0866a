package eu.calrenex.kmp.llm.providers.local

import eu.calrenex.kmp.llm.providers.LlmModelRatings
import eu.calrenex.kmp.llm.providers.RatingLevel

/** The middle tier. */
private val GEMMA_4_E4B =
	LocalModelInfo(
		id = "gemma-4-e4b-it-qat-q4-k-xl",
		name = "Gemma 4 E4B (4.2 GB)",
		sizeBytes = 4_215_695_776L,
		fileName = "gemma-4-E4B-it-qat-UD-Q4_K_XL.gguf",
		url = "https://huggingface.co/model-publisher/gemma-4-E4B-it-qat-GGUF/resolve/main/gemma-4-E4B-it-qat-UD-Q4_K_XL.gguf",
		contextTokens = 8_192,
		ratings = LlmModelRatings(RatingLevel.LOW, RatingLevel.MEDIUM, RatingLevel.HIGH),
	)

/** The smallest tier. */
private val GEMMA_4_E2B =
	LocalModelInfo(
		id = "gemma-4-e2b-it-qat-q4-k-xl",
		name = "Gemma 4 E2B (2.6 GB)",
		sizeBytes = 2_620_370_976L,
		fileName = "gemma-4-E2B-it-qat-UD-Q4_K_XL.gguf",
		url = "https://huggingface.co/model-publisher/gemma-4-E2B-it-qat-GGUF-mobile/resolve/main/gemma-4-E2B-it-qat-UD-Q4_K_XL.gguf",
		contextTokens = 8_192,
		ratings = LlmModelRatings(RatingLevel.LOW, RatingLevel.HIGH, RatingLevel.HIGH),
	)

/** The largest tier: the smartest and slowest of the set. */
private val GEMMA_4_12B =
	LocalModelInfo(
		id = "gemma-4-12b-it-qat-q4-k-xl",
		name = "Gemma 4 12B (6.7 GB)",
		sizeBytes = 6_716_356_800L,
		fileName = "gemma-4-12B-it-qat-UD-Q4_K_XL.gguf",
		url = "https://huggingface.co/model-publisher/gemma-4-12B-it-qat-GGUF/resolve/main/gemma-4-12B-it-qat-UD-Q4_K_XL.gguf",
		contextTokens = 8_192,
		ratings = LlmModelRatings(RatingLevel.MEDIUM, RatingLevel.LOW, RatingLevel.HIGH),
	)

/** The curated on-device models, smallest first. */
val LOCAL_MODELS: List<LocalModelInfo> = listOf(GEMMA_4_E2B, GEMMA_4_E4B, GEMMA_4_12B)

/** The default local model. */
val DEFAULT_LOCAL_MODEL: LocalModelInfo = GEMMA_4_E4B

/** Returns the curated model with the id [id], or [DEFAULT_LOCAL_MODEL] when none has that id. */
fun localModelOrDefault(id: String): LocalModelInfo = LOCAL_MODELS.firstOrNull { it.id == id } ?: DEFAULT_LOCAL_MODEL
