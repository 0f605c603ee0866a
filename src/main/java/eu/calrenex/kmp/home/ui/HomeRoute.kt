/*
 * Plugs the home dashboard into Navigation 3. HomeSerializerModule registers HomeDashboardRoute as
 * a polymorphic NavKey subtype, so a value typed as NavKey can be serialized with it. HomeNavGraph
 * checks each key and builds an entry only for that route, passing its six callbacks unchanged to
 * HomeScreen.
 */
package eu.calrenex.kmp.home.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Polymorphic serialization of NavKey fails at runtime for unregistered subclasses, so this module
 * must be part of the serializer configuration for this route.
 */
val HomeSerializerModule: SerializersModule = SerializersModule {
    polymorphic(NavKey::class) {
        subclass(HomeDashboardRoute::class, HomeDashboardRoute.serializer())
    }
}

/** Returns the home dashboard entry for [HomeDashboardRoute], or null for any other key. */
fun HomeNavGraph(
    key: NavKey,
    onNavigateToReading: () -> Unit,
    onNavigateToSpeaking: () -> Unit,
    onNavigateToListening: () -> Unit,
    onNavigateToWriting: () -> Unit,
    onNavigateToGrammar: () -> Unit,
    onNavigateToStatistics: () -> Unit,
): NavEntry<NavKey>? = if (key is HomeDashboardRoute) {
    // HomeScreen is not composed here. The lambda runs only when the entry's content is shown.
    NavEntry(key) {
        HomeScreen(
            onNavigateToReading = onNavigateToReading,
            onNavigateToSpeaking = onNavigateToSpeaking,
            onNavigateToListening = onNavigateToListening,
            onNavigateToWriting = onNavigateToWriting,
            onNavigateToGrammar = onNavigateToGrammar,
            onNavigateToStatistics = onNavigateToStatistics,
        )
    }
} else {
    // Null signals that the key is not a home route.
    null
}
