/*
 * Serves writing prompts from fixed constants behind the PromptCatalogue interface.
 */
package eu.calrenex.kmp.writing

import org.koin.core.annotation.Single

/**
 * Koin provides a single shared instance, resolvable as PromptCatalogue.
 */
@Single(binds = [PromptCatalogue::class])
class WrittenPromptCatalogue : PromptCatalogue {
    override fun listPrompts(): List<WritingPrompt> = WRITING_PROMPTS

    override fun openPrompt(): WritingPrompt = FREE_WRITING_PROMPT
}
