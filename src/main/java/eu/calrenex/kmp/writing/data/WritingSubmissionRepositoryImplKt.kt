/*
 * Maps a stored writing submission row to the domain WritingSubmission, turning the
 * epoch-millisecond createdAt into an Instant and decoding the review that is kept as a JSON
 * string.
 */
package eu.calrenex.kmp.writing.data

import eu.calrenex.kmp.database.room.writing.WritingSubmissionDto
import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.WritingSubmission
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlin.time.Instant

/**
 * Decoder for stored reviews. ignoreUnknownKeys lets a stored object with fields that
 * WritingReview lacks still decode, and isLenient relaxes the JSON syntax it accepts.
 */
internal val REVIEW_JSON = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

// A blank or unreadable stored review is treated as no review at all.
internal fun WritingSubmissionDto.toDomain(): WritingSubmission = WritingSubmission(
    id = id,
    topicId = topicId,
    topicTitle = topicTitle,
    text = text,
    createdAt = Instant.fromEpochMilliseconds(createdAt),
    review = if (reviewJson.isBlank()) null
    else runCatching { REVIEW_JSON.decodeFromString<WritingReview>(reviewJson) }.getOrNull(),
)
