package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.map
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.speaking.conversation.ConversationService
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.FeedbackReport
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.models.toDomain
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import org.koin.core.annotation.Factory

/**
 * Ends a conversation: builds the feedback report for the transcript from the [ConversationService]
 * and, on success, persists it; a failure to save is ignored. A transcript the user said nothing in
 * fails with [TutorFailure.NothingSaid] rather than asking for a report on nothing.
 */
@Factory
class EndConversationUseCase(
    private val repository: ConversationRepository,
    private val conversationService: ConversationService,
) {
    suspend operator fun invoke(sessionId: String, topic: Topic): LlmResult<FeedbackReport> {
        // A missing session yields an empty transcript rather than null, which the check below
        // turns into NothingSaid.
        val transcript = repository.getSession(sessionId)
            ?.conversationTurns.orEmpty()
            .map(ConversationTurn::toConversationTurn)

        // The tutor's turns alone don't count: a transcript with no user turn, including an empty
        // or missing session, fails here without calling the service.
        return if (transcript.none { it.role == LlmDialogEntities.Role.USER }) {
            LlmResult.Failed(TutorFailure.NothingSaid)
        } else {
            conversationService
                .generateFeedback(topic.id, transcript)
                .map { it.toDomain() }
                .also { result ->
                    if (result is LlmResult.Answered) runCatching { repository.saveFeedback(sessionId, result.value) }
                }
        }
    }
}
