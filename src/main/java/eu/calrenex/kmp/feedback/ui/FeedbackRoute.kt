package eu.calrenex.kmp.feedback.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/** Polymorphic registration for the feedback routes. */
public val FeedbackSerializerModule: SerializersModule = SerializersModule {
    // Both routes must be registered under NavKey, otherwise a saved back stack holding them
    // cannot be restored.
    polymorphic(NavKey::class) {
        subclass(FeedbackInboxRoute::class, FeedbackInboxRoute.serializer())
        subclass(FeedbackThreadRoute::class, FeedbackThreadRoute.serializer())
    }
}

/**
 * Resolves any of this feature's routes into a `NavEntry`; returns `null` for a key from
 * another feature.
 */
public fun FeedbackNavGraph(
    key: NavKey,
    onOpenThread: (String) -> Unit,
    onNavigateBack: () -> Unit,
): NavEntry<NavKey>? = when (key) {
    is FeedbackInboxRoute -> NavEntry(key) {
        // The inbox only passes a thread id up through onOpenThread; the caller decides how to
        // navigate.
        FeedbackInboxScreen(
            onOpenThread = onOpenThread,
            onNavigateBack = onNavigateBack,
        )
    }

    is FeedbackThreadRoute -> NavEntry(key) {
        // The thread id is read from the key, so the screen reopens on the same thread after the
        // back stack is restored.
        FeedbackThreadScreen(
            threadId = key.threadId,
            onNavigateBack = onNavigateBack,
        )
    }

    else -> null
}
