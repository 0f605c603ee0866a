package eu.calrenex.kmp.vocabulary.domain.training

/** A quiz run's score: correct answers out of the total. */
public data class QuizScore(val correct: Int, val total: Int) {
    /**
     * Integer division truncates: 2 of 3 gives 66, not 67. An empty run scores 0.
     */
    public val percentage: Int get() = if (total == 0) 0 else correct * 100 / total
}
