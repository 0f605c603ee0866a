package eu.calrenex.kmp.writing

/** The writing prompts on offer: the authored ones and the open (free-writing) one. */
interface PromptCatalogue {
    /**
     * The authored prompts.
     */
    fun listPrompts(): List<WritingPrompt>

    /**
     * The free-writing prompt.
     */
    fun openPrompt(): WritingPrompt
}
