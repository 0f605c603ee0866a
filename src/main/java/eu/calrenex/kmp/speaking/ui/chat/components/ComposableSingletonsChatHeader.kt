/*
 * Holds two fixed composable lambdas that render ChatHeader with hard-coded sample values and
 * no-op callbacks. A caller draws one by invoking the stored lambda, and because each property is
 * a var it can be reassigned.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.settings.ChatView

@Suppress("UnsafeCallOnNullableType", "TopLevelPropertyNaming", "ComplexCondition", "ReturnCount")
internal object ComposableSingletonsChatHeader {
    /**
     * Voice-only view with an empty last message; it leaves out onOptionsClick, so ChatHeader's
     * default for that parameter applies.
     */
    var lambda686219674: @Composable () -> Unit =
        @Composable {
            ChatHeader(
                chatTitle = "Freies Gespräch",
                chatView = ChatView.VOICE,
                lastMessage = "",
                onNewChatClick = {},
                onAvatarClick = {}
            )
        }

    /**
     * Voice-and-text view whose last message spans several lines through \n separators, and the
     * only lambda here that passes onOptionsClick.
     */
    var lambda_240742892: @Composable () -> Unit =
        @Composable {
            ChatHeader(
                chatTitle = "Reisen",
                chatView = ChatView.VOICE_AND_TEXT,
                lastMessage = "Artemisia: Wo warst du?\n\nDu: In Hamburg.",
                onNewChatClick = {},
                onAvatarClick = {},
                onOptionsClick = {}
            )
        }
}
