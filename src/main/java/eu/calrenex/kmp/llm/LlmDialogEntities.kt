package eu.calrenex.kmp.llm

/**
 * One turn of a dialog sent to a tutor model: who spoke ([role]) and what was said ([text]).
 */
data class LlmDialogEntities(
    val role: Role,
    val text: String,
) {
    /** The learner ([USER]) or the tutor model ([TUTOR]). */
    enum class Role { USER, TUTOR }
}
