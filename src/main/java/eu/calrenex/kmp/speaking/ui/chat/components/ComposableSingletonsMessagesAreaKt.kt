/*
 * Holds one fixed composable lambda that renders MessagesArea with the preview turns and saved
 * lemmas, passing false and a no-op callback.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.PREVIEW_SAVED_LEMMAS
import eu.calrenex.kmp.speaking.ui.PREVIEW_TURNS

internal object `ComposableSingletons$MessagesAreaKt` {
    val `lambda$1627210580`: @Composable() () -> Unit = @Composable {
        MessagesArea(
            PREVIEW_TURNS,
            PREVIEW_SAVED_LEMMAS,
            false,
            { }
        )
    }
}
