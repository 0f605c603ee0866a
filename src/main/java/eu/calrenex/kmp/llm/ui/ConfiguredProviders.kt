package eu.calrenex.kmp.llm.ui

import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings

/**
 * The providers that can answer now, in [LlmProviderChoice.ANSWERING] order: each cloud vendor
 * with an API key, and the on-device model once one of its models is downloaded.
 */
fun configuredProviders(tutor: TutorSettings, readyLocalModelIds: Set<String>): List<LlmProviderChoice> =
    LlmProviderChoice.ANSWERING.filter { choice ->
        if (choice.runsLocally) readyLocalModelIds.isNotEmpty() else tutor.apiKey(choice).isNotBlank()
    }
