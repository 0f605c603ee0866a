package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.database.room.speaking.SpeakingDialogDto
import eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.FeedbackReport
import kotlin.time.Instant
import kotlinx.serialization.json.Json

/* ─────────────────────────── mapping & json ─────────────────────────── */

private val FEEDBACK_JSON = Json {
    // Unknown keys are skipped so blobs carrying extra fields still decode instead of being
    // dropped as invalid.
    ignoreUnknownKeys = true
    isLenient = true
}

private fun SpeakingMessageDto.toDomain(): ConversationTurn = ConversationTurn(
    role = ConversationTurn.Role.valueOf(role),
    text = text,
)

/** Decodes a stored feedback JSON blob into a [FeedbackReport] (null if absent/invalid). */
private fun String.decodeFeedback(): FeedbackReport? {
    // Blank means no feedback was stored; this short-circuits before parsing an empty string.
    if (isBlank()) return null
    // Any decode failure becomes null, so malformed feedback shows as no feedback rather than
    // crashing the listing.
    val stored = runCatching { FEEDBACK_JSON.decodeFromString(StoredFeedback.serializer(), this) }
        .getOrNull()
    return stored?.toDomain()
}

/**
 * Blank topic titles fall back to the topic id so a conversation always has a label.
 */
private fun SpeakingDialogDto.toDomain(): ConversationHeld {
    val s = session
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
