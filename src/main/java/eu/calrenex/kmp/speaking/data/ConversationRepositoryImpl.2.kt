package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.database.room.speaking.SpeakingDao
import eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto
import eu.calrenex.kmp.database.room.speaking.SpeakingSessionDto
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.models.Conversation
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.FeedbackReport
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.repository.ConversationRepository
import kotlin.time.Clock
import kotlin.time.Instant
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single(binds = [ConversationRepository::class])
class ConversationRepositoryImpl(private val dao: SpeakingDao) : ConversationRepository {

    override suspend fun createSession(topic: Topic): Conversation {
        val sessionId = Uuid.random().toString()
        val startedAt = Clock.System.now()
        dao.insertSession(
            SpeakingSessionDto(
                id = sessionId,
                topicId = topic.id,
                topicTitle = topic.title,
                level = topic.level?.id ?: "",
                startedAt = startedAt.toEpochMilliseconds(),
            ),
        )
        // The returned start time is the same instant that was written, so it matches a later
        // getSession down to the millisecond.
        return Conversation(id = sessionId, topic = topic, turns = emptyList(), startedAt = startedAt)
    }

    override suspend fun appendMessage(sessionId: String, conversationTurn: ConversationTurn) {
        // The new message goes after all messages already stored for the session.
        val nextIndex = dao.countMessages(sessionId).toInt()
        dao.insertMessage(
            SpeakingMessageDto(
                sessionId = sessionId,
                role = conversationTurn.role.name,
                text = conversationTurn.text,
                orderIndex = nextIndex,
            ),
        )
    }

    override suspend fun getSession(sessionId: String): Conversation? {
        val row = dao.getSession(sessionId) ?: return null
        return Conversation(
            id = row.id,
            topic = Topic(
                id = row.topicId,
                title = row.topicTitle,
                description = "",
                level = LanguageLevel.fromId(row.level),
            ),
            turns = dao.getMessages(sessionId).map { it.toDomain() },
            startedAt = Instant.fromEpochMilliseconds(row.startedAt),
        )
    }

    override fun observeMessages(sessionId: String): Flow<List<ConversationTurn>> =
        dao.observeMessages(sessionId).map { rows -> rows.map { it.toDomain() } }

    override fun observeDialogsBetween(from: Instant, until: Instant): Flow<List<ConversationHeld>> =
        dao.observeDialogsBetween(
            from.toEpochMilliseconds(),
            until.toEpochMilliseconds(),
        ).map { rows -> rows.map { row -> ConversationHeld(sessionId = row.sessionId, heldAt = Instant.fromEpochMilliseconds(row.heldAt)) } }

    override fun observeDialogStarts(): Flow<List<Instant>> =
        dao.observeDialogStarts().map { starts -> starts.map(Instant::fromEpochMilliseconds) }

    override suspend fun saveFeedback(sessionId: String, report: FeedbackReport) {
        dao.saveFeedback(sessionId, FEEDBACK_JSON.encodeToString(StoredFeedback.serializer(), report.toStored()))
    }

    override suspend fun feedbackFor(sessionId: String): FeedbackReport? =
        dao.getSession(sessionId)?.feedbackJson?.decodeFeedback()

    override suspend fun deleteDialog(sessionId: String) {
        dao.deleteMessages(sessionId)
        // Messages are removed before their session, so no message row is left pointing at a
        // session that no longer exists.
        dao.deleteSession(sessionId)
    }

    override suspend fun deleteDialogsBetween(from: Instant, until: Instant) {
        val start = from.toEpochMilliseconds()
        val end = until.toEpochMilliseconds()
        // Messages in the window go first, while the sessions that bound the window still exist;
        // the same millisecond bounds are used for both deletes.
        dao.deleteMessagesBetween(start, end)
        dao.deleteSessionsBetween(start, end)
    }
}
