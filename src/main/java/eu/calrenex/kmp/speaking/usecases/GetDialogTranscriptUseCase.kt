/*
 * Reads a stored session's turns once through the repository, without observing later changes.
 */
package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import org.koin.core.annotation.Factory

/** A conversation's messages, empty if the session doesn't exist. */
@Factory
class GetDialogTranscriptUseCase(
    private val repository: ConversationRepository
) {
    /**
     * orEmpty turns a missing session into an empty list, so callers never receive null.
     */
    suspend operator fun invoke(sessionId: String): List<ConversationTurn> =
        repository.getSession(sessionId)?.conversationTurns.orEmpty()
}
