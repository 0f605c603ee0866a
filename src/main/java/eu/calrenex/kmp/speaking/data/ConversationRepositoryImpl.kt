/*
 * Persists speaking conversations through SpeakingDao and maps its rows to domain models. Sessions
 * are created with a random id and the current time. Messages are appended with an order index
 * taken from the current message count. Feedback is stored as a JSON string on the session row.
 * Read paths either query once or wrap DAO flows so that each emission is converted to a domain
 * list.
 */
package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.database.room.speaking.SpeakingDao
import eu.calrenex.kmp.database.room.speaking.SpeakingDialogDto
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
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/* ─────────────────────────── mapping & json ─────────────────────────── */

private val FEEDBACK_JSON = Json {
    // Unknown keys are skipped so a stored blob with extra fields still decodes, and the same
    // instance does the encoding in saveFeedback.
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * Roles are stored with Role.name, so valueOf reverses that, and a stored name that matches no
 * constant makes valueOf throw.
 */
internal fun SpeakingMessageDto.toDomain(): ConversationTurn = ConversationTurn(
    role = ConversationTurn.Role.valueOf(role),
    text = text,
)

/** Decodes a stored feedback JSON blob into a [FeedbackReport] (null if absent/invalid). */
private fun String.decodeFeedback(): FeedbackReport? {
    // Blank strings and JSON that fails to decode both yield null instead of an exception.
    if (isBlank()) return null
    val stored = runCatching { FEEDBACK_JSON.decodeFromString(StoredFeedback.serializer(), this) }
        .getOrNull()
    return stored?.toDomain()
}

internal fun SpeakingDialogDto.toDomain(): ConversationHeld {
    val s = session
    // A blank stored title falls back to the topic id, so title "" with topicId "travel" shows
    // "travel".
    return ConversationHeld(
        id = s.id,
        topicId = s.topicId,
        topicTitle = s.topicTitle.ifBlank { s.topicId },
        level = LanguageLevel.fromId(s.level),
        startedAt = Instant.fromEpochMilliseconds(s.startedAt),
        messageCount = messageCount,
        feedback = s.feedbackJson.decodeFeedback(),
    )
}

@Single(binds = [ConversationRepository::class])
class ConversationRepositoryImpl(private val dao: SpeakingDao) : ConversationRepository {

    override suspend fun createSession(topic: Topic): Conversation {
        val sessionId = Uuid.random().toString()
        val startedAt = Clock.System.now()
        // A topic without a level is stored with an empty level string.
        dao.insertSession(
            SpeakingSessionDto(
                id = sessionId,
                topicId = topic.id,
                topicTitle = topic.title,
                level = topic.level?.id ?: "",
                startedAt = startedAt.toEpochMilliseconds(),
            ),
        )
        return Conversation(id = sessionId, topic = topic, conversationTurns = emptyList(), startedAt = startedAt)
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
        // The session row does not store a description, so the rebuilt Topic has an empty one, and
        // the turns are loaded with a second query.
        return Conversation(
            id = row.id,
            topic = Topic(
                id = row.topicId,
                title = row.topicTitle,
                description = "",
                level = LanguageLevel.fromId(row.level),
            ),
            conversationTurns = dao.getMessages(sessionId).map { it.toDomain() },
            startedAt = Instant.fromEpochMilliseconds(row.startedAt),
        )
    }

    override fun observeMessages(sessionId: String): Flow<List<ConversationTurn>> =
        dao.observeMessages(sessionId).map { rows -> rows.map { it.toDomain() } }

    /**
     * The bounds are passed as epoch milliseconds, the same unit createSession uses when it stores
     * startedAt.
     */
    override fun observeDialogsBetween(from: Instant, until: Instant): Flow<List<ConversationHeld>> =
        dao.observeDialogsBetween(
            from.toEpochMilliseconds(),
            until.toEpochMilliseconds(),
        ).map { rows -> rows.map { it.toDomain() } }

    override fun observeDialogStarts(): Flow<List<Instant>> =
        dao.observeDialogStarts().map { starts -> starts.map(Instant::fromEpochMilliseconds) }

    override suspend fun saveFeedback(sessionId: String, report: FeedbackReport) {
        dao.saveFeedback(sessionId, FEEDBACK_JSON.encodeToString(StoredFeedback.serializer(), report.toStored()))
    }

    /**
     * Null when the session is missing, has no feedback, or holds JSON that is blank or cannot be
     * decoded.
     */
    override suspend fun feedbackFor(sessionId: String): FeedbackReport? =
        dao.getSession(sessionId)?.feedbackJson?.decodeFeedback()

    override suspend fun deleteDialog(sessionId: String) {
        // The messages are removed before the session row.
        dao.deleteMessages(sessionId)
        dao.deleteSession(sessionId)
    }

    override suspend fun deleteDialogsBetween(from: Instant, until: Instant) {
        // Both deletes use the same millisecond bounds, messages first and then sessions.
        val start = from.toEpochMilliseconds()
        val end = until.toEpochMilliseconds()
        dao.deleteMessagesBetween(start, end)
        dao.deleteSessionsBetween(start, end)
    }
}
