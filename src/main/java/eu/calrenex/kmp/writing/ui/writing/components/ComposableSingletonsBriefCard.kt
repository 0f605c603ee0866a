/*
 * Holds two composable lambdas that draw BriefCard with sample topics: one with the first entry of
 * PREVIEW_TOPICS and one with PREVIEW_FREE_TOPIC.
 */
package eu.calrenex.kmp.writing.ui.writing.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.PREVIEW_FREE_TOPIC
import eu.calrenex.kmp.writing.ui.PREVIEW_TOPICS

object ComposableSingletonsBriefCard {
    @JvmField
    val lambda_645063692: @Composable () -> Unit = @Composable {
        BriefCard(
            topic = PREVIEW_TOPICS.first()
        )
    }

    @JvmField
    val lambda_2034290377: @Composable () -> Unit = @Composable {
        BriefCard(
            topic = PREVIEW_FREE_TOPIC
        )
    }
}
