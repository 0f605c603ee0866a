package eu.calrenex.kmp.llm.providers.mistral

import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.openai.OpenAiCompatibleSpec

/** Spec used by the Mistral adapter. */
internal val MISTRAL_SPEC =
    OpenAiCompatibleSpec(
        provider = LlmProvider.MISTRAL,
        url = "https://api.mistral.ai/v1/chat/completions",
    )
