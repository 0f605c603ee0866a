package eu.calrenex.kmp.llm.providers.openai

/**
 * A model as OpenAI-compatible providers describe it: its identity and how it defaults.
 */
internal data class OpenAiCompatibleModel(
    val id: String,
    /** Whether the model reasons (emits hidden reasoning) on its own, without being asked to. */
    val reasonsByDefault: Boolean,
)

/** Model id prefixes of models that reason by default. */
private val REASONING_MODEL_PREFIXES = listOf("gpt-5", "o1", "o3", "o4")

/**
 * Builds an [OpenAiCompatibleModel] from a raw model id, applying name-based heuristics.
 */
internal fun openAiCompatibleModel(id: String): OpenAiCompatibleModel =
    OpenAiCompatibleModel(
        id = id,
        reasonsByDefault = REASONING_MODEL_PREFIXES.any { id.startsWith(it) }
    )
