package eu.calrenex.kmp.speaking.conversation

import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmResult

/**
 * High-level conversation API for a speaking session on a given topic.
 */
interface ConversationService {
    /** Opens the conversation for the given topic. */
    suspend fun startConversation(
        topicId: String,
        hasMetBefore: Boolean,
    ): LlmResult<TutorMessage>

    /**
     * Sends the next user message into the dialog and returns the tutor's reply.
     */
    suspend fun respond(
        topicId: String,
        questionIndex: Int,
        userMessage: String,
        transcript: List<LlmDialogEntities> = emptyList(),
    ): LlmResult<TutorReply>

    /** Produces the feedback for the session from its transcript. */
    suspend fun generateFeedback(
        topicId: String,
        transcript: List<LlmDialogEntities>,
    ): LlmResult<SessionFeedback>
}
