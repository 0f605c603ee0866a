package eu.calrenex.kmp.speaking.conversation

/**
 * The tutor's reply plus the scripted-question position for the next turn.
 */
data class TutorReply(
    val message: TutorMessage,
    /** Index of the next scripted question. */
    val nextQuestionIndex: Int,
    val hasMoreScriptedQuestions: Boolean,
)
