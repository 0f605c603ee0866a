/*
 * Renders the list entry at an index as a topic row, taking the topic's last attempt from the
 * shared UI state by topic id and sending open and practise actions to theory and exercise
 * navigation with that id.
 */
package eu.calrenex.kmp.grammar.ui.topics

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic
import eu.calrenex.kmp.grammar.ui.topics.components.TopicRow

internal class TopicItemContent(
    private val items: List<Any>,
    private val state: GrammarTopicsUiState,
    private val onNavigateToTheory: (String) -> Unit,
    private val onNavigateToExercises: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The cast fails when the entry at this index is not a GrammarTopic.
        val topic = items[index] as GrammarTopic
        TopicRow(
            topic = topic,
            lastAttempt = state.lastAttemptByTopic[topic.id],
            onOpen = { onNavigateToTheory(topic.id) },
            onPractise = { onNavigateToExercises(topic.id) },
        )
    }
}
