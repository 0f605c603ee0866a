package eu.calrenex.kmp.llm.providers.mistral

import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.openai.OpenAiCompatibleSpec

/** Spec used by the Mistral adapter. */
val MISTRAL_SPEC =
    OpenAiCompatibleSpec(
        provider = LlmProvider.MISTRAL,
        endpoint = "https://api.mistral.ai/v1/chat/completions",
    )
