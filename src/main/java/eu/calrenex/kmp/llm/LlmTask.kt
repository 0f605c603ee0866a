package eu.calrenex.kmp.llm

/**
 * The tasks the app asks an LLM to do, as typed identities.
 *
 * [id] is the stable task id in snake_case.
 */
enum class LlmTask(val id: String) {
    /**
     * Ids must stay unique, since fromId returns the first match.
     */
    TRANSLATION("translation"),
    CONVERSATION("conversation"),
    CONVERSATION_FEEDBACK("conversation_feedback"),
    WRITING_FEEDBACK("writing_feedback"),
    GRAMMAR_EXERCISES("grammar_exercises"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive; an unknown id gives null rather than throwing.
         */
        fun fromId(id: String): LlmTask? = entries.firstOrNull { it.id == id }
    }
}
