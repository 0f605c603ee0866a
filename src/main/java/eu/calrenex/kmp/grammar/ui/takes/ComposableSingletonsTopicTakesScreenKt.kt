/*
 * Keeps composable lambdas as vals of a single object, so each is created once and the same
 * instance is used wherever it is referenced. Two are lazy-list item bodies that show a note, and
 * the third renders preview content.
 */
package eu.calrenex.kmp.grammar.ui.takes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.grammar.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_takes_empty
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_topic_missing
import org.jetbrains.compose.resources.stringResource

object `ComposableSingletons$TopicTakesScreenKt` {
    /**
     * Shown as a list item when the topic cannot be found, using the resource string for a missing
     * topic.
     */
    internal val `lambda$671477131`: @Composable LazyItemScope.() -> Unit = {
        Note(stringResource(Res.string.grammar_topic_missing))
    }

    internal val `lambda$1907130562`: @Composable LazyItemScope.() -> Unit = {
        Note(stringResource(Res.string.grammar_takes_empty))
    }

    // Content for the first preview topic with no attempts and no-op callbacks.
    internal val `lambda$2112348955`: @Composable () -> Unit = {
        TopicTakesScreenContent(
            TopicTakesUiState(PREVIEW_TOPICS.first()),
            {},
            {},
        )
    }
}
