package eu.calrenex.kmp.settings.domain.tutor

/**
 * Which tutor feature a model assignment applies to, identified by a stable [id].
 */
enum class TutorTask(
    val id: String,
) {
    /**
     * Each id is matched by fromId, so changing one stops earlier stored values from resolving.
     */
    TRANSLATION("translation"),
    CONVERSATION("conversation"),
    CONVERSATION_FEEDBACK("conversation_feedback"),
    WRITING_FEEDBACK("writing_feedback"),

    /**
     * The AI grammar-exercise generator.
     */
    GRAMMAR_EXERCISES("grammar_exercises"),
    ;

    companion object {
        /**
         * An id that matches no entry yields null rather than a default task.
         */
        fun fromId(id: String): TutorTask? = entries.firstOrNull { it.id == id }
    }
}
