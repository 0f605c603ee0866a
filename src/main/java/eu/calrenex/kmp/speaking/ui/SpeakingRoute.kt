/*
 * Connects the speaking module to Navigation 3. Its four route types are registered for
 * polymorphic NavKey serialization, and SpeakingNavGraph turns a key into a NavEntry that hosts
 * the matching screen. Every navigation callback comes from the caller's SpeakingNavActions. A
 * route type has to appear both in the serializer module and in the when branches.
 */
package eu.calrenex.kmp.speaking.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import eu.calrenex.kmp.speaking.ui.chat.ChatScreen
import eu.calrenex.kmp.speaking.ui.feedback.FeedbackScreen
import eu.calrenex.kmp.speaking.ui.history.DialogHistoryScreen
import eu.calrenex.kmp.speaking.ui.topics.TopicsScreen
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/** Registers the speaking routes for polymorphic [NavKey] serialization. */
val SpeakingSerializerModule = SerializersModule {
    // A back stack stored as NavKey can only be serialized for routes listed here;
    // kotlinx.serialization rejects an unregistered subclass at runtime.
    polymorphic(NavKey::class) {
        subclass(TopicsRoute::class, TopicsRoute.serializer())
        subclass(ChatRoute::class, ChatRoute.serializer())
        subclass(FeedbackRoute::class, FeedbackRoute.serializer())
        subclass(DialogHistoryRoute::class, DialogHistoryRoute.serializer())
    }
}

/**
 * Maps a speaking route to its screen entry, or returns null for keys of other modules.
 */
fun SpeakingNavGraph(
    key: NavKey,
    actions: SpeakingNavActions,
): NavEntry<NavKey>? =
    when (key) {
        is TopicsRoute -> {
            NavEntry(key) {
                // The screen's onNavigateToDialog is bound to onNavigateToFeedback, the same
                // action the history screen gets as its second argument.
                TopicsScreen(
                    onNavigateToChat = actions.onNavigateToChat,
                    onNavigateToDialog = actions.onNavigateToFeedback,
                    onNavigateToHistory = actions.onNavigateToHistory,
                    onNavigateToAudioSettings = actions.onNavigateToAudioSettings,
                )
            }
        }

        is ChatRoute -> {
            NavEntry(key) {
                // Back from chat goes to the topics action rather than onNavigateBack. The
                // feedback callback adds this route's topicId to the session id the screen hands
                // it.
                ChatScreen(
                    route = key,
                    onNavigateBack = actions.onNavigateToTopics,
                    onNavigateToFeedback = { sessionId ->
                        actions.onNavigateToNewFeedback(sessionId, key.topicId)
                    },
                )
            }
        }

        is FeedbackRoute -> {
            NavEntry(key) {
                // The screen receives the whole route key, so whatever FeedbackRoute carries
                // reaches it unchanged.
                FeedbackScreen(key, actions.onNavigateBack)
            }
        }

        is DialogHistoryRoute -> {
            NavEntry(key) {
                // The history screen gets no route data, only the back action and the feedback
                // action.
                DialogHistoryScreen(actions.onNavigateBack, actions.onNavigateToFeedback)
            }
        }

        else -> {
            null
        }
    }
