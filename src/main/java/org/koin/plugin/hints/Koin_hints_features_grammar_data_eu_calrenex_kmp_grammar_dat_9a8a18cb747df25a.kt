/*
 * Two empty overloads of one hint function each pair an implementation type with the interface
 * type in the same signature, carrying meaning only through parameter types.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.grammar.data.attempt.ExerciseAttemptRepositoryImpl
import eu.calrenex.kmp.grammar.data.exercises.LlmTheoryExerciseService
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttemptRepository
import eu.calrenex.kmp.grammar.domain.exercises.TheoryExerciseService

/**
 * HIDDEN level keeps source code from calling or seeing this function.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_grammar_data_Di_single(contributed: ExerciseAttemptRepositoryImpl, binding0: ExerciseAttemptRepository) {
}

/**
 * Same name as above, so the parameter types alone tell the two overloads apart.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_grammar_data_Di_single(contributed: LlmTheoryExerciseService, binding0: TheoryExerciseService) {
}
