/*
 * Maps Listening navigation keys to their screens and registers those keys for serialization.
 * ListeningNavGraph matches a NavKey against the three route types and wraps the matching screen
 * in a NavEntry. Navigation callbacks are passed through unchanged.
 */
package eu.calrenex.kmp.listening.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey

import eu.calrenex.kmp.listening.ui.library.ListeningLibraryScreen
import eu.calrenex.kmp.listening.ui.search.VideoSearchScreen
import eu.calrenex.kmp.listening.ui.watch.WatchVideoScreen

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

val ListeningSerializerModule = SerializersModule {
    // Registers each route under NavKey so kotlinx.serialization can encode and decode it where
    // only NavKey is the declared type. A new route left out here cannot be decoded
    // polymorphically.
    polymorphic(NavKey::class) {
        subclass(ListeningLibraryRoute::class, ListeningLibraryRoute.serializer())
        subclass(VideoSearchRoute::class, VideoSearchRoute.serializer())
        subclass(WatchVideoRoute::class, WatchVideoRoute.serializer())
    }
}

/**
 * Builds the NavEntry for Listening routes.
 * Returns null for routes not owned by Listening.
 */
fun ListeningNavGraph(
    key: NavKey,
    onNavigateToLibrary: () -> Unit,
    onNavigateToSearch: () -> Unit,
    onNavigateToWatch: (WatchVideoRoute) -> Unit,
    onNavigateBack: () -> Unit,
): NavEntry<NavKey>? = when (key) {
    is ListeningLibraryRoute -> NavEntry(key) {
        ListeningLibraryScreen(
            onNavigateToSearch = onNavigateToSearch,
            onNavigateToWatch = onNavigateToWatch,
        )
    }
    is VideoSearchRoute -> NavEntry(key) {
        VideoSearchScreen(
            onNavigateToLibrary = onNavigateToLibrary,
            onNavigateToWatch = onNavigateToWatch,
        )
    }
    is WatchVideoRoute -> NavEntry(key) {
        // The watch entry is the only one that passes its key on, because that screen needs the
        // route's video details.
        WatchVideoScreen(
            route = key,
            onNavigateBack = onNavigateBack,
        )
    }
    else -> null
}
