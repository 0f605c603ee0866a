/*
 * Holds one lesson's topic and turns the stream of that topic's attempts into screen state. The
 * topic is looked up once from the route's id and stays fixed, while the attempts refresh with
 * each emission.
 */
package eu.calrenex.kmp.grammar.ui.theory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.grammar.domain.attempt.ObserveTopicAttemptsUseCase
import eu.calrenex.kmp.grammar.domain.topics.GetGrammarTopicUseCase
import eu.calrenex.kmp.grammar.ui.GrammarTheoryRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.KoinViewModel

/** One lesson to read, with the topic's attempts (newest first) for the practise row. */
@KoinViewModel
class TheoryViewModel(
    route: GrammarTheoryRoute,
    getTopic: GetGrammarTopicUseCase,
    observeTopicAttempts: ObserveTopicAttemptsUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {
    /**
     * Read in the constructor, so even the initial state already carries the topic.
     */
    private val topic = getTopic(route.topicId)

    /**
     * Starts with no attempts, then follows the flow; it keeps collecting for 5 s after the last
     * subscriber leaves, so a short gap reuses the running flow.
     */
    val state: StateFlow<TheoryUiState> = observeTopicAttempts(route.topicId)
        .map { attempts -> TheoryUiState(topic = topic, attempts = attempts) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS), TheoryUiState(topic = topic))

    private companion object {
        const val SUBSCRIPTION_TIMEOUT_MILLIS = 5000L
    }
}
