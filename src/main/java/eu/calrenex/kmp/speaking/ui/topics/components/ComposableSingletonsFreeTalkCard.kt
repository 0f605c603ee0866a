/*
 * Holds one composable lambda that draws FreeTalkCard with PREVIEW_FREE_TALK and an onOpen
 * callback that does nothing.
 */
package eu.calrenex.kmp.speaking.ui.topics.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.PREVIEW_FREE_TALK

object `ComposableSingletons$FreeTalkCardKt` {
    internal val `lambda$587982848`: @Composable () -> Unit = {
        FreeTalkCard(PREVIEW_FREE_TALK, onOpen = { /* no-op in preview */ })
    }
}
