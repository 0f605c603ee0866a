package eu.calrenex.kmp.grammar.domain.theory

/**
 * A single lesson drill: a prompt answered by picking one of the offered options.
 *
 * @param prompt The sentence to complete
 * @param options The correct answer plus distractors
 * @param answer The single correct option
 * @param explanation Explanation of the rule behind the answer
 */
data class TheoryExercise(
    val prompt: String,
    val options: List<String>,
    val answer: String,
    val explanation: String,
) {
    /**
     * A drill is only valid when the prompt is not blank, there are at least [MIN_OPTIONS]
     * distinct options, and the answer is one of them.
     */
    val isAnswerable: Boolean
        get() =
            prompt.isNotBlank() &&
                options.size >= MIN_OPTIONS &&
                options.distinct().size == options.size &&
                options.contains(answer)

    /**
     * MIN_OPTIONS is shared with isAnswerable, so raising it rejects every drill with fewer
     * options, including plain two-choice ones.
     */
    companion object {
        // Two is the floor because the answer plus one distractor is the smallest real choice.
        const val MIN_OPTIONS = 2
    }
}
