package eu.calrenex.kmp.feedback

import eu.calrenex.kmp.firestore.feedback.FeedbackAuthor

import kotlin.time.Instant

/** One line of a [FeedbackThread]: either the user or the maintainer. */
public data class FeedbackMessage(
    val id: String,
    val author: FeedbackAuthor,
    val text: String,
    val sentAt: Instant,
)
