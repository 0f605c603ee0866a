package eu.calrenex.kmp.grammar.domain.theory

/**
 * Draws up to [count] written exercises from this lesson's bank: the exercises and each one's
 * options shuffled.
 */
fun TheoryLesson.writtenExercises(count: Int): List<TheoryExercise> =
    exercises.shuffled()
        .take(count.coerceAtLeast(0))
        .map { exercise -> exercise.copy(options = exercise.options.shuffled()) }
