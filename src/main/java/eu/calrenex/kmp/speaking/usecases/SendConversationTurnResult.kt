package eu.calrenex.kmp.speaking.usecases

/**
 * The slice of a tutor turn the screen needs — the reply + the progress lifted out of the engine's
 * internal [eu.calrenex.kmp.speaking.conversation.TutorReply] by [SendTheConversationTurn].
 */
data class SendConversationTurnResult(
    val tutorReplyText: String,
    val nextQuestionIndex: Int,
    val hasMoreScriptedQuestions: Boolean,
)
