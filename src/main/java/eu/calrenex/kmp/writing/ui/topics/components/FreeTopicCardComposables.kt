/*
 * Previews FreeTopicCard using PREVIEW_FREE_TOPIC and a callback that does nothing.
 */
package eu.calrenex.kmp.writing.ui.topics.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.writing.ui.PREVIEW_FREE_TOPIC

val freeTopicCardPreview: @Composable () -> Unit = {
    FreeTopicCard(PREVIEW_FREE_TOPIC, {})
}
