/*
 * Storage contract for speaking sessions, their turns and feedback reports, keyed by string
 * session id; reads come as one-shot suspend calls or as Flows, and time ranges are given as pairs
 * of instants.
 */
package eu.calrenex.kmp.speaking.repository

import eu.calrenex.kmp.speaking.models.Conversation
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.FeedbackReport
import eu.calrenex.kmp.speaking.models.Topic
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

interface ConversationRepository {
    /**
     * Creates and stores a new session for the topic.
     */
    suspend fun createSession(topic: Topic): Conversation
    suspend fun appendMessage(sessionId: String, conversationTurn: ConversationTurn)
    /**
     * Null for an unknown id; the use cases here treat that as an empty transcript.
     */
    suspend fun getSession(sessionId: String): Conversation?
    fun observeMessages(sessionId: String): Flow<List<ConversationTurn>>
    fun observeDialogsBetween(from: Instant, until: Instant): Flow<List<ConversationHeld>>

    /** Every conversation's start instant. */
    fun observeDialogStarts(): Flow<List<Instant>>

    suspend fun saveFeedback(sessionId: String, report: FeedbackReport)
    suspend fun feedbackFor(sessionId: String): FeedbackReport?
    suspend fun deleteDialog(sessionId: String)
    /**
     * ClearDialogsForDayUseCase passes the start of a day and the start of the next day.
     */
    suspend fun deleteDialogsBetween(from: Instant, until: Instant)
}
