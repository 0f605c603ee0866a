/*
 * Assembles a Koin module for the grammar data layer. It pulls in the grammar domain and LLM
 * modules, then registers two singletons bound to domain interfaces, so callers that ask for
 * ExerciseAttemptRepository or TheoryExerciseService receive these implementations.
 */
package eu.calrenex.kmp.grammar.data

import eu.calrenex.kmp.grammar.data.attempt.ExerciseAttemptRepositoryImpl
import eu.calrenex.kmp.grammar.data.exercises.LlmTheoryExerciseService
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttemptRepository
import eu.calrenex.kmp.grammar.domain.exercises.TheoryExerciseService
import eu.calrenex.kmp.grammar.domain.Di as GrammarDomainDi
import eu.calrenex.kmp.grammar.domain.module
import eu.calrenex.kmp.llm.Di as LlmDi
import eu.calrenex.kmp.llm.module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.includes
import org.koin.plugin.module.dsl.buildSingle

fun Di.module() = module {
    includes(GrammarDomainDi.module())
    includes(LlmDi.module())
    // Koin resolves each get() by type when the singleton is first created, so each constructor
    // dependency must be declared in some loaded module.
    buildSingle(ExerciseAttemptRepositoryImpl::class, null, { ExerciseAttemptRepositoryImpl(get()) }).bind(ExerciseAttemptRepository::class)
    buildSingle(LlmTheoryExerciseService::class, null, { LlmTheoryExerciseService(get(), get()) }).bind(TheoryExerciseService::class)
}
