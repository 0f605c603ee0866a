package eu.calrenex.kmp.writing

import kotlin.time.Instant

/**
 * One piece of writing the user submitted — their own text, the topic it
 * answered, the time it was created, and its review if there is one.
 */
data class WritingSubmission(
    val id: String,
    val topicId: String,
    val topicTitle: String,
    val text: String,
    val createdAt: Instant,
    val review: WritingReview?,
)
