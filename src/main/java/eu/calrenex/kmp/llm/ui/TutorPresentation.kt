/*
 * Derives provider details for tutor settings display.
 */
package eu.calrenex.kmp.llm.ui

import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.apiKeyUrl
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice

val LlmProviderChoice.vendor: LlmProvider?
    get() = LlmProvider.fromId(id)

internal val LlmProvider.apiKeyHost: String?
    get() = apiKeyUrl
        ?.substringAfter("://")
        ?.substringBefore('/')
