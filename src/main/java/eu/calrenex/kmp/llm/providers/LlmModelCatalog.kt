/*
 * Holds a fixed list of models per provider, each with list prices and ratings. It resolves a
 * provider to its models, its default model, a model looked up by id, and an optional key-page
 * address. Cloud rows are built by the private model helper. LOCAL instead maps LOCAL_MODELS
 * through asModelInfo on every read. modelOrDefault falls back to defaultModel, which is the first
 * row for every non-local provider, so row order decides the default.
 */
package eu.calrenex.kmp.llm.providers

import eu.calrenex.kmp.llm.providers.LlmProvider.CLAUDE
import eu.calrenex.kmp.llm.providers.LlmProvider.DEEPSEEK
import eu.calrenex.kmp.llm.providers.LlmProvider.GEMINI
import eu.calrenex.kmp.llm.providers.LlmProvider.LOCAL
import eu.calrenex.kmp.llm.providers.LlmProvider.MISTRAL
import eu.calrenex.kmp.llm.providers.LlmProvider.OPENAI
import eu.calrenex.kmp.llm.providers.RatingLevel.HIGH
import eu.calrenex.kmp.llm.providers.RatingLevel.LOW
import eu.calrenex.kmp.llm.providers.RatingLevel.MEDIUM
import eu.calrenex.kmp.llm.providers.local.DEFAULT_LOCAL_MODEL
import eu.calrenex.kmp.llm.providers.local.LOCAL_MODELS

/**
 * Row arguments are id, display name, input and output USD per million tokens, then smartness,
 * speed and price ratings. The first row is the provider's default.
 */
private val GEMINI_MODELS =
    listOf(
        model("gemini-2.5-flash-lite", "Gemini 2.5 Flash-Lite", 0.10, 0.40, LOW, HIGH, HIGH),
        model("gemini-3.5-flash-lite", "Gemini 3.5 Flash-Lite", 0.30, 2.50, LOW, HIGH, HIGH),
        model("gemini-3.6-flash", "Gemini 3.6 Flash", 1.50, 7.50, MEDIUM, MEDIUM, MEDIUM),
        model("gemini-3.5-flash", "Gemini 3.5 Flash", 1.50, 9.00, MEDIUM, MEDIUM, LOW),
    )

private val CLAUDE_MODELS =
    listOf(
        model("claude-haiku-4-5", "Claude Haiku 4.5", 1.00, 5.00, LOW, HIGH, HIGH),
        model("claude-sonnet-5", "Claude Sonnet 5", 3.00, 15.00, MEDIUM, HIGH, MEDIUM),
        model("claude-opus-5", "Claude Opus 5", 5.00, 25.00, HIGH, HIGH, LOW),
    )

private val OPENAI_MODELS: List<LlmModelInfo> =
    listOf(
        model("gpt-5-nano", "GPT-5 nano", 0.05, 0.40, LOW, HIGH, HIGH),
        model("gpt-5-mini", "GPT-5 mini", 0.25, 2.00, MEDIUM, HIGH, MEDIUM),
        model("gpt-5.1", "GPT-5.1", 1.25, 10.00, HIGH, MEDIUM, MEDIUM),
        model("gpt-5.4", "GPT-5.4", 2.50, 15.00, HIGH, MEDIUM, LOW),
    )

private val DEEPSEEK_MODELS =
    listOf(
        model("deepseek-v4-flash", "DeepSeek V4 Flash", 0.14, 0.28, LOW, HIGH, HIGH),
        model("deepseek-v4-pro", "DeepSeek V4 Pro", 0.435, 0.87, MEDIUM, MEDIUM, HIGH),
    )

/**
 * Rows run from LOW to HIGH smartness, so the default is the first row, mistral-small-latest, even
 * though its id sorts last alphabetically.
 */
private val MISTRAL_MODELS =
    listOf(
        model("mistral-small-latest", "Mistral Small 4", 0.15, 0.60, LOW, HIGH, HIGH),
        model("mistral-large-latest", "Mistral Large 3", 0.50, 1.50, MEDIUM, MEDIUM, MEDIUM),
        model("mistral-medium-latest", "Mistral Medium 3.5", 1.50, 7.50, HIGH, MEDIUM, LOW),
    )

/** The LLM models this provider exposes, in catalog order. */
val LlmProvider.models: List<LlmModelInfo>
  get() =
    when (this) {
      // There is no else branch, so this when must cover every LlmProvider value and a new
      // provider needs a branch here to compile.
      GEMINI -> GEMINI_MODELS
      CLAUDE -> CLAUDE_MODELS
      OPENAI -> OPENAI_MODELS
      DEEPSEEK -> DEEPSEEK_MODELS
      MISTRAL -> MISTRAL_MODELS
      // This is mapped anew on each access, so callers get a fresh list. defaultModel for LOCAL
      // reads DEFAULT_LOCAL_MODEL rather than this list's first entry.
      LOCAL -> LOCAL_MODELS.map { it.asModelInfo }
    }

/** The model this provider uses when none is chosen: the default local model for [LOCAL], otherwise the first of [models]. */
val LlmProvider.defaultModel: LlmModelInfo
  get() = if (this == LOCAL) DEFAULT_LOCAL_MODEL.asModelInfo else models.first()

/** The model with [id] for this provider, falling back to [defaultModel] when none matches. */
fun modelOrDefault(provider: LlmProvider, id: String): LlmModelInfo = provider.models.firstOrNull { it.id == id } ?: provider.defaultModel

/** The cloud console URL where this provider's API keys are created — the locally-hosted [LOCAL] has
 * no account/key, so it's `null`. */
val LlmProvider.apiKeyUrl: String?
  get() =
    when (this) {
      GEMINI -> "https://aistudio.google.com/apikey"
      CLAUDE -> "https://platform.claude.com/settings/keys"
      OPENAI -> "https://platform.openai.com/api-keys"
      DEEPSEEK -> "https://platform.deepseek.com/api_keys"
      MISTRAL -> "https://console.mistral.ai/api-keys"
      // LOCAL is the only branch that yields null, so callers must handle a missing address.
      LOCAL -> null
    }

/**
 * Packs the two prices into LlmModelPrice and the three levels into LlmModelRatings, in that
 * order. For example, input 0.10 and output 0.40 give a combined price of 0.50.
 */
private fun model(
  id: String,
  name: String,
  input: Double,
  output: Double,
  smartness: RatingLevel,
  speed: RatingLevel,
  price: RatingLevel,
) = LlmModelInfo(id, name, LlmModelPrice(input, output), LlmModelRatings(smartness, speed, price))
