/*
 * Holds two composable lambdas, each kept as one shared instance: the first renders TopicsHeader
 * and the second renders NothingTodayNote.
 */
package eu.calrenex.kmp.writing.ui.topics

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.topics.components.NothingTodayNote
import eu.calrenex.kmp.writing.ui.topics.components.TopicsHeader

internal object ComposableSingletonsWritingTopicsScreenKt {
    internal val `lambda$195864034`: @Composable () -> Unit = {
        TopicsHeader()
    }

    internal val `lambda$87927604`: @Composable () -> Unit = {
        NothingTodayNote()
    }
}
