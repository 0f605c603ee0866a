/*
 * Builds the UI-layer Koin module. It does this by including the domain module's definitions and
 * then registering six view-model factories. Each factory resolves its constructor arguments from
 * the container only when that view model is created. So every use case, route key and
 * CoroutineScope it asks for must be bound somewhere the container can see. A missing binding
 * surfaces as a failure the first time that screen's view model is built, not when the module is
 * assembled.
 */
package eu.calrenex.kmp.grammar.ui

import eu.calrenex.kmp.grammar.domain.Di as DomainDi
import eu.calrenex.kmp.grammar.domain.module as domainModule
import eu.calrenex.kmp.grammar.domain.attempt.ClearAttemptsForDayUseCase
import eu.calrenex.kmp.grammar.domain.attempt.DeleteExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.attempt.GetExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveAttemptDaysUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveAttemptsForDayUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveLastAttemptPerTopicUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveTodayAttemptsUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveTopicAttemptsUseCase
import eu.calrenex.kmp.grammar.domain.attempt.SaveExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.exercises.BuildExerciseSessionUseCase
import eu.calrenex.kmp.grammar.domain.topics.GetGrammarTopicUseCase
import eu.calrenex.kmp.grammar.domain.topics.GetGrammarTopicsUseCase
import eu.calrenex.kmp.grammar.domain.topics.ObserveGrammarLevelUseCase
import eu.calrenex.kmp.grammar.ui.attempt.ExerciseAttemptViewModel
import eu.calrenex.kmp.grammar.ui.exercises.ExerciseSessionViewModel
import eu.calrenex.kmp.grammar.ui.history.AttemptHistoryViewModel
import eu.calrenex.kmp.grammar.ui.takes.TopicTakesViewModel
import eu.calrenex.kmp.grammar.ui.theory.TheoryViewModel
import eu.calrenex.kmp.grammar.ui.topics.GrammarTopicsViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.plugin.module.dsl.buildViewModel
import org.koin.plugin.module.dsl.includes

// UI-layer Koin module: pulls in the domain module and registers every screen's view model.
fun Di.module(): Module = org.koin.dsl.module {
    // Including the domain module here makes the use-case types requested below resolvable through
    // this single module. The import aliases keep the domain's Di and module names from clashing
    // with the Di.module defined in this file.
    includes(DomainDi.domainModule())

    // Arguments are passed by position and must stay in the constructor's order. The route is
    // resolved from the container like any other dependency, so a GrammarAttemptRoute has to be
    // resolvable when this view model is created.
    buildViewModel(ExerciseAttemptViewModel::class, null) {
        ExerciseAttemptViewModel(
            get<GrammarAttemptRoute>(),
            get<GetExerciseAttemptUseCase>(),
            get<DeleteExerciseAttemptUseCase>(),
            get<CoroutineScope>()
        )
    }

    // Needs its route plus topic lookup, session building and attempt saving.
    // GetGrammarTopicUseCase is also requested by the takes and theory view models.
    buildViewModel(ExerciseSessionViewModel::class, null) {
        ExerciseSessionViewModel(
            get<GrammarExercisesRoute>(),
            get<GetGrammarTopicUseCase>(),
            get<BuildExerciseSessionUseCase>(),
            get<SaveExerciseAttemptUseCase>(),
            get<CoroutineScope>()
        )
    }

    // Requests no route, so nothing navigation-specific has to be bound for it.
    // DeleteExerciseAttemptUseCase is also handed to the attempt and topics view models.
    buildViewModel(AttemptHistoryViewModel::class, null) {
        AttemptHistoryViewModel(
            get<ObserveAttemptsForDayUseCase>(),
            get<ObserveAttemptDaysUseCase>(),
            get<DeleteExerciseAttemptUseCase>(),
            get<ClearAttemptsForDayUseCase>(),
            get<CoroutineScope>()
        )
    }

    // Same dependency shape as TheoryViewModel below, differing only in the route type it
    // resolves.
    buildViewModel(TopicTakesViewModel::class, null) {
        TopicTakesViewModel(
            get<GrammarTopicTakesRoute>(),
            get<GetGrammarTopicUseCase>(),
            get<ObserveTopicAttemptsUseCase>(),
            get<CoroutineScope>()
        )
    }

    // Resolves GrammarTheoryRoute, so that key must be bound before creation.
    buildViewModel(TheoryViewModel::class, null) {
        TheoryViewModel(
            get<GrammarTheoryRoute>(),
            get<GetGrammarTopicUseCase>(),
            get<ObserveTopicAttemptsUseCase>(),
            get<CoroutineScope>()
        )
    }

    // Has the widest set of dependencies and, like the history view model, requests no route.
    buildViewModel(GrammarTopicsViewModel::class, null) {
        GrammarTopicsViewModel(
            get<GetGrammarTopicsUseCase>(),
            get<ObserveGrammarLevelUseCase>(),
            get<ObserveTodayAttemptsUseCase>(),
            get<ObserveLastAttemptPerTopicUseCase>(),
            get<DeleteExerciseAttemptUseCase>(),
            get<CoroutineScope>()
        )
    }
}
