/*
 * Forwards the deletion of one conversation, by session id, to the repository.
 */
package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.repository.ConversationRepository
import org.koin.core.annotation.Factory

/** Deletes a conversation. */
@Factory
class DeleteDialogUseCase(
    private val repository: ConversationRepository
) {
    suspend operator fun invoke(sessionId: String) = repository.deleteDialog(sessionId)
}
