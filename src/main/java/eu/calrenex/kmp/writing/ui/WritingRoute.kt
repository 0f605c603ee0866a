/*
 * Maps the writing feature's navigation keys to screens and registers those keys for polymorphic
 * serialization. WritingSerializerModule lets the four route types be encoded and decoded as
 * NavKey, and WritingNavGraph turns a key into a NavEntry hosting the matching screen, passing the
 * caller's navigation callbacks into it.
 */
package eu.calrenex.kmp.writing.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import eu.calrenex.kmp.writing.ui.feedback.WritingReviewScreen
import eu.calrenex.kmp.writing.ui.history.WritingHistoryScreen
import eu.calrenex.kmp.writing.ui.topics.WritingTopicsScreen
import eu.calrenex.kmp.writing.ui.writing.WritingEditorScreen
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Each route must be listed here to be serialized as a NavKey, and a route left out of this block
 * cannot be encoded or decoded polymorphically.
 */
val WritingSerializerModule = SerializersModule {
    polymorphic(NavKey::class) {
        subclass(WritingTopicsRoute::class, WritingTopicsRoute.serializer())
        subclass(WritingEditorRoute::class, WritingEditorRoute.serializer())
        subclass(WritingReviewRoute::class, WritingReviewRoute.serializer())
        subclass(WritingHistoryRoute::class, WritingHistoryRoute.serializer())
    }
}

fun WritingNavGraph(
    key: NavKey,
    onNavigateToTopics: () -> Unit,
    onNavigateToEditor: (topicId: String, submissionId: String?) -> Unit,
    onNavigateToReview: (languageId: String) -> Unit,
    onNavigateToHistory: () -> Unit,
): NavEntry<NavKey>? {
    // Returns null for any key that is not one of the four writing routes, so a caller can try
    // other graphs with the same key.
    return when (key) {
        is WritingTopicsRoute -> NavEntry(key) {
            WritingTopicsScreen(
                onNavigateToEditor = onNavigateToEditor,
                onNavigateToReview = onNavigateToReview,
                onNavigateToHistory = onNavigateToHistory,
            )
        }
        is WritingEditorRoute -> NavEntry(key) {
            // Back from the editor calls onNavigateToTopics rather than returning to a previous
            // entry.
            WritingEditorScreen(
                route = key,
                onNavigateBack = onNavigateToTopics,
                onNavigateToReview = onNavigateToReview,
            )
        }
        is WritingReviewRoute -> NavEntry(key) {
            WritingReviewScreen(
                route = key,
                onNavigateToTopics = onNavigateToTopics,
            )
        }
        is WritingHistoryRoute -> NavEntry(key) {
            WritingHistoryScreen(
                onNavigateBack = onNavigateToTopics,
                onNavigateToEditor = onNavigateToEditor,
                onNavigateToReview = onNavigateToReview,
            )
        }
        else -> null
    }
}
