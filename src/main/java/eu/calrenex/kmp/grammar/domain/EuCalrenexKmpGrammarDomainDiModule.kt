/*
 * Registers the grammar domain with Koin by hand: one WrittenTheoryCatalogue single that can also
 * be resolved as TheoryCatalogue, and one factory per use case, so every injection gets a new
 * use-case instance. Each factory resolves its dependencies through get when it runs, so the
 * attempt repository, TheoryExerciseService and ObserveLearningSettingsUseCase must be defined in
 * some loaded module, or resolution fails at that moment.
 */
package eu.calrenex.kmp.grammar.domain

import eu.calrenex.kmp.grammar.domain.attempt.ClearAttemptsForDayUseCase
import eu.calrenex.kmp.grammar.domain.attempt.DeleteExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttemptRepository
import eu.calrenex.kmp.grammar.domain.attempt.GetExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveAttemptDaysUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveAttemptsForDayUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveLastAttemptPerTopicUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveTodayAttemptsUseCase
import eu.calrenex.kmp.grammar.domain.attempt.ObserveTopicAttemptsUseCase
import eu.calrenex.kmp.grammar.domain.attempt.SaveExerciseAttemptUseCase
import eu.calrenex.kmp.grammar.domain.exercises.BuildExerciseSessionUseCase
import eu.calrenex.kmp.grammar.domain.exercises.TheoryExerciseService
import eu.calrenex.kmp.grammar.domain.theory.TheoryCatalogue
import eu.calrenex.kmp.grammar.domain.theory.WrittenTheoryCatalogue
import eu.calrenex.kmp.grammar.domain.topics.GetGrammarTopicUseCase
import eu.calrenex.kmp.grammar.domain.topics.GetGrammarTopicsUseCase
import eu.calrenex.kmp.grammar.domain.topics.ObserveGrammarLevelUseCase
import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildFactory
import org.koin.plugin.module.dsl.buildSingle

/**
 * The grammar use cases, each a factory, and the written lesson catalogue as one shared single
 * bound to [TheoryCatalogue]. The attempt repository, the exercise service and the learning
 * settings come from other modules (grammar data, settings).
 */
fun Di.module(): Module = module {
    // bind adds TheoryCatalogue as a second type for this same single, so the topic and session
    // use cases below all share one catalogue instance.
    buildSingle(WrittenTheoryCatalogue::class, null, { WrittenTheoryCatalogue() })
        .bind(TheoryCatalogue::class)

    // The attempt use cases take the repository interface, not the data implementation, so this
    // module does not depend on the storage code.
    buildFactory(ClearAttemptsForDayUseCase::class, null) { _ ->
        ClearAttemptsForDayUseCase(get<ExerciseAttemptRepository>())
    }
    buildFactory(DeleteExerciseAttemptUseCase::class, null) { _ ->
        DeleteExerciseAttemptUseCase(get<ExerciseAttemptRepository>())
    }
    buildFactory(GetExerciseAttemptUseCase::class, null) { _ ->
        GetExerciseAttemptUseCase(get<ExerciseAttemptRepository>())
    }
    buildFactory(ObserveAttemptDaysUseCase::class, null) { _ ->
        ObserveAttemptDaysUseCase(get<ExerciseAttemptRepository>())
    }
    buildFactory(ObserveAttemptsForDayUseCase::class, null) { _ ->
        ObserveAttemptsForDayUseCase(get<ExerciseAttemptRepository>())
    }
    buildFactory(ObserveLastAttemptPerTopicUseCase::class, null) { _ ->
        ObserveLastAttemptPerTopicUseCase(get<ExerciseAttemptRepository>())
    }
    // This factory depends on another factory rather than on the repository, so each resolution
    // also builds a new ObserveAttemptsForDayUseCase.
    buildFactory(ObserveTodayAttemptsUseCase::class, null) { _ ->
        ObserveTodayAttemptsUseCase(get<ObserveAttemptsForDayUseCase>())
    }
    buildFactory(ObserveTopicAttemptsUseCase::class, null) { _ ->
        ObserveTopicAttemptsUseCase(get<ExerciseAttemptRepository>())
    }
    buildFactory(SaveExerciseAttemptUseCase::class, null) { _ ->
        SaveExerciseAttemptUseCase(get<ExerciseAttemptRepository>())
    }
    // Receives the shared catalogue and TheoryExerciseService; the latter has no definition in
    // this module.
    buildFactory(BuildExerciseSessionUseCase::class, null) { _ ->
        BuildExerciseSessionUseCase(get<TheoryCatalogue>(), get<TheoryExerciseService>())
    }
    // Both topic use cases take only the catalogue.
    buildFactory(GetGrammarTopicUseCase::class, null) { _ ->
        GetGrammarTopicUseCase(get<TheoryCatalogue>())
    }
    buildFactory(GetGrammarTopicsUseCase::class, null) { _ ->
        GetGrammarTopicsUseCase(get<TheoryCatalogue>())
    }
    // The one registration here that reaches outside the grammar packages, into the settings
    // domain.
    buildFactory(ObserveGrammarLevelUseCase::class, null) { _ ->
        ObserveGrammarLevelUseCase(get<ObserveLearningSettingsUseCase>())
    }
}
