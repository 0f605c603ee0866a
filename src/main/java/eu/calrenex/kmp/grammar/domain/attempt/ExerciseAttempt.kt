/*
 * Models one finished exercise set, with its counts defaulting to values derived from its answers.
 */
package eu.calrenex.kmp.grammar.domain.attempt

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import kotlin.time.Instant

private const val PERCENT = 100

/** One completed exercise set: the topic, the score and every answer. */
data class ExerciseAttempt(
    val id: String,
    val topicId: String,
    val topicTitle: String,
    val level: LanguageLevel,
    val completedAt: Instant,
    val answers: List<ExerciseAnswer>,
    val total: Int = answers.size,
    val correct: Int = answers.count { it.isCorrect },
) {
    // Integer division truncates, so 2 of 3 correct gives 66; a total of 0 yields 0 rather than a
    // division error.
    val percent: Int get() = if (total == 0) 0 else correct * PERCENT / total
}
