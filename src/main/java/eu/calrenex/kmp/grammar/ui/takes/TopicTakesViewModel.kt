/*
 * Shows one topic's past takes: the topic is looked up once from the route's id, and each list
 * from ObserveTopicAttemptsUseCase is paired with it into the UI state.
 */
package eu.calrenex.kmp.grammar.ui.takes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.grammar.domain.attempt.ObserveTopicAttemptsUseCase
import eu.calrenex.kmp.grammar.domain.topics.GetGrammarTopicUseCase
import eu.calrenex.kmp.grammar.ui.GrammarTopicTakesRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.KoinViewModel

/** Every take of one topic, newest first. */
@KoinViewModel
class TopicTakesViewModel(
    route: GrammarTopicTakesRoute,
    getTopic: GetGrammarTopicUseCase,
    observeTopicAttempts: ObserveTopicAttemptsUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {
    /**
     * Resolved once, at construction, so every state carries the same topic value and only the
     * attempts list changes.
     */
    private val topic = getTopic(route.topicId)

    /**
     * Before the first list arrives, the state carries the topic with the default attempts;
     * WhileSubscribed stops the query 5000 ms after the last collector leaves.
     */
    val state: StateFlow<TopicTakesUiState> = observeTopicAttempts(route.topicId)
        .map { attempts -> TopicTakesUiState(topic = topic, attempts = attempts) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS), TopicTakesUiState(topic = topic))

    private companion object {
        const val SUBSCRIPTION_TIMEOUT_MILLIS = 5000L
    }
}
