/*
 * Opens a tutor conversation by creating a persisted session for the topic, fetching an opening
 * message and appending it as the first tutor turn. It returns the session with that turn added. A
 * failed greeting is passed through unchanged, and the session created before the fetch stays
 * stored.
 */
package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.speaking.conversation.ConversationService
import eu.calrenex.kmp.speaking.models.Conversation
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Factory

@Factory
class StartConversationUseCase(
    private val repository: ConversationRepository,
    private val conversationService: ConversationService,
) {

    /**
     * Creates a persisted session for [topic] and records the tutor's greeting as its first turn.
     * Returns [LlmResult.Failed] if the greeting can't be fetched; the session stays recorded.
     */
    suspend operator fun invoke(topic: Topic): LlmResult<Conversation> {
        // Only the first emission of the dialog-start stream is read; any earlier start marks this
        // as a subsequent dialog.
        val isSubsequentDialog = repository.observeDialogStarts().first().isNotEmpty()
        val session = repository.createSession(topic)
        return when (val opening = conversationService.startConversation(topic.id, isSubsequentDialog)) {
            is LlmResult.Failed -> opening
            is LlmResult.Answered -> {
                val openingMessage = ConversationTurn(
                        ConversationTurn.Role.TUTOR,
                        opening.value.text
                    )
                repository.appendMessage(
                    session.id,
                    openingMessage
                )
                // The returned session gets the greeting by copying the local session, not by
                // reading it back from the repository.
                LlmResult.Answered(
                    session.copy(conversationTurns = session.conversationTurns + openingMessage)
                )
            }
        }
    }
}
