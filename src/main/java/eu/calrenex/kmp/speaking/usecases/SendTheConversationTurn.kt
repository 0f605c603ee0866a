package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.map
import eu.calrenex.kmp.speaking.conversation.ConversationService
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import org.koin.core.annotation.Factory

/**
 * Use case for one learner turn; each injection gets a new instance, so it holds no state between
 * calls.
 */
@Factory
class SendTheConversationTurn(
    private val repository: ConversationRepository,
    private val conversationService: ConversationService,
) {

    /**
     * Records the learner's [userMessage] against the persisted [sessionId], asks the tutor for the
     * next reply, and records that too. On [LlmResult.Failed] the learner's message stays recorded
     * and no tutor turn is added.
     */
    suspend operator fun invoke(
        sessionId: String,
        topic: Topic,
        questionIndex: Int,
        userMessage: String,
    ): LlmResult<SendConversationTurnResult> {
        // The transcript sent to the tutor is read before this learner message is appended.
        val priorTurns = repository.getSession(sessionId)?.conversationTurns.orEmpty()
            .map { it.toConversationTurn() }
        // Appended before the tutor call, so a failed reply still leaves the learner's message in
        // the session.
        repository.appendMessage(
            sessionId,
            ConversationTurn(ConversationTurn.Role.USER, userMessage)
        )

        // The tutor sees the prior turns plus the new message as a separate argument, so the
        // message is never sent twice.
        val reply = conversationService.respond(topic.id, questionIndex, userMessage, priorTurns)

        // Only an answered reply is persisted; a failure adds no tutor turn and leaves the
        // transcript ending on the learner.
        if (reply is LlmResult.Answered) {
            repository.appendMessage(
                sessionId,
                ConversationTurn(ConversationTurn.Role.TUTOR, reply.value.message.text),
            )
        }
        return reply.map { tutorReply ->
            SendConversationTurnResult(
                tutorReplyText = tutorReply.message.text,
                nextQuestionIndex = tutorReply.nextQuestionIndex,
                hasMoreScriptedQuestions = tutorReply.hasMoreScriptedQuestions,
            )
        }
    }
}
