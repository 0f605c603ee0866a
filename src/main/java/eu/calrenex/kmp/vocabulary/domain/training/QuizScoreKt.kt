/*
 * Maps a score's truncated integer percentage to a verdict: 80 and up is EXCELLENT, 50–79 is GOOD,
 * and anything lower, including an empty quiz, is KEEP_GOING.
 */
@file:JvmName("QuizScoreKt")

package eu.calrenex.kmp.vocabulary.domain.training

public fun QuizScore.verdict(): QuizVerdict = when {
    // For example, 4 of 5 gives 80, which is EXCELLENT.
    percentage >= EXCELLENT_THRESHOLD_PERCENT -> QuizVerdict.EXCELLENT
    percentage >= GOOD_THRESHOLD_PERCENT -> QuizVerdict.GOOD
    else -> QuizVerdict.KEEP_GOING
}

private const val PERCENT_MULTIPLIER: Int = 100

private const val EXCELLENT_THRESHOLD_PERCENT: Int = 80

private const val GOOD_THRESHOLD_PERCENT: Int = 50
