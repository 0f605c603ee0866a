/*
 * Holds composable lambdas that draw the topics section header, TopicsHeader and TodayHeader, with
 * every navigation callback left empty so that no action navigates anywhere.
 */
package eu.calrenex.kmp.speaking.ui.topics.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_topics_title
import org.jetbrains.compose.resources.stringResource

object `ComposableSingletons$TopicsHeadersKt` {
    /**
     * The title comes through stringResource from the generated Res strings rather than a literal.
     */
    internal val `lambda$288112705`: @Composable () -> Unit = {
        SectionHeader(
            title = stringResource(Res.string.speaking_topics_title),
        )
    }

    /**
     * An empty onNavigateToAudioSettings means the settings action has no effect here.
     */
    internal val `lambda$942991579`: @Composable () -> Unit = {
        TopicsHeader(onNavigateToAudioSettings = {})
    }

    /**
     * TodayHeader with a count of zero, for the case where there is nothing yet today.
     */
    internal val `lambda$-1920133715`: @Composable () -> Unit = {
        TodayHeader(
            count = 0,
            onNavigateToHistory = {},
        )
    }

    /**
     * The same header with a count of two, to show how a non-zero count is drawn.
     */
    internal val `lambda$-1539713844`: @Composable () -> Unit = {
        TodayHeader(
            count = 2,
            onNavigateToHistory = {},
        )
    }
}
