/*
 * Connects the grammar feature's six route keys to their screens. The serializer module registers
 * each route as a polymorphic NavKey, so a key can be encoded and decoded as a NavKey.
 * GrammarNavGraph turns a key into a NavEntry that builds the matching screen and hands it the
 * navigation callbacks it takes. A new route needs both a subclass entry here and a branch in the
 * when.
 */
package eu.calrenex.kmp.grammar.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import eu.calrenex.kmp.grammar.ui.attempt.ExerciseAttemptScreen
import eu.calrenex.kmp.grammar.ui.exercises.ExerciseSessionScreen
import eu.calrenex.kmp.grammar.ui.history.AttemptHistoryScreen
import eu.calrenex.kmp.grammar.ui.takes.TopicTakesScreen
import eu.calrenex.kmp.grammar.ui.theory.TheoryScreen
import eu.calrenex.kmp.grammar.ui.topics.GrammarTopicsScreen
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

// Registers the grammar routes as polymorphic NavKey subclasses.
val GrammarSerializerModule = SerializersModule {
    // Each class listed here needs a generated serializer, so it must be @Serializable; a route
    // left out here cannot be decoded as a NavKey.
    polymorphic(NavKey::class) {
        subclass(GrammarTopicsRoute::class,   GrammarTopicsRoute.serializer())
        subclass(GrammarHistoryRoute::class,  GrammarHistoryRoute.serializer())
        subclass(GrammarTheoryRoute::class,   GrammarTheoryRoute.serializer())
        subclass(GrammarExercisesRoute::class,     GrammarExercisesRoute.serializer())
        subclass(GrammarAttemptRoute::class,       GrammarAttemptRoute.serializer())
        subclass(GrammarTopicTakesRoute::class,    GrammarTopicTakesRoute.serializer())
    }
}

/**
 * Returns null for any key that is not one of the six grammar routes.
 */
fun GrammarNavGraph(
    key: NavKey,
    onNavigateToTopics: () -> Unit,
    onNavigateToTheory: (String) -> Unit,
    onNavigateToExercises: (String) -> Unit,
    onNavigateToAttempt: (String) -> Unit,
    onNavigateToTakes: (String) -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateBack: () -> Unit,
): NavEntry<NavKey>? = when (key) {
    is GrammarTopicsRoute -> NavEntry(key) {
        GrammarTopicsScreen(
            onNavigateToTheory = onNavigateToTheory,
            onNavigateToExercises = onNavigateToExercises,
            onNavigateToAttempt = onNavigateToAttempt,
            onNavigateToHistory = onNavigateToHistory,
        )
    }
    is GrammarHistoryRoute -> NavEntry(key) {
        // Back from history calls onNavigateToTopics rather than onNavigateBack, as does back from
        // theory below.
        AttemptHistoryScreen(
            onNavigateBack = onNavigateToTopics,
            onNavigateToAttempt = onNavigateToAttempt,
        )
    }
    is GrammarTheoryRoute -> NavEntry(key) {
        TheoryScreen(
            route = key,
            onNavigateBack = onNavigateToTopics,
            onNavigateToExercises = onNavigateToExercises,
            onNavigateToTakes = onNavigateToTakes,
        )
    }
    is GrammarExercisesRoute -> NavEntry(key) {
        // The session's theory callback is wired to onNavigateBack, so it leads to whatever entry
        // lies beneath the session.
        ExerciseSessionScreen(
            route = key,
            onNavigateToTheory = onNavigateBack,
        )
    }
    is GrammarAttemptRoute -> NavEntry(key) {
        // An attempt exits only to topics.
        ExerciseAttemptScreen(
            route = key,
            onNavigateToTopics = onNavigateToTopics,
        )
    }
    is GrammarTopicTakesRoute -> NavEntry(key) {
        TopicTakesScreen(
            route = key,
            onNavigateBack = onNavigateBack,
            onNavigateToAttempt = onNavigateToAttempt,
        )
    }
    else -> null
}
