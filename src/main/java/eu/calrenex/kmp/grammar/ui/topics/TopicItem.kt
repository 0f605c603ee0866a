package eu.calrenex.kmp.grammar.ui.topics

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic
import eu.calrenex.kmp.grammar.ui.topics.components.TopicRow

/** A topic in the topics list: the card opens the lesson, its button starts practice. */
@Composable
internal fun TopicItem(
    item: GrammarTopic,
    lastAttempt: ExerciseAttempt?,
    onReadTheory: (String) -> Unit,
    onStartPractice: (String) -> Unit,
) {
    // The card and its button pass the same topic id, one to the lesson and one to practice.
    TopicRow(
        topic = item,
        lastAttempt = lastAttempt,
        onOpen = { onReadTheory(item.id) },
        onPractise = { onStartPractice(item.id) },
    )
}
