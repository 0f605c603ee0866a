/*
 * Holds two fixed composable lambdas that render ConversationControls with every click handler a
 * no-op, so the controls draw but do nothing when tapped; the two differ only in isSpeaking.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable

@Suppress("UnsafeCallOnNullableType", "TopLevelPropertyNaming", "ComplexCondition", "ReturnCount")
internal object ComposableSingletonsConversationControls {
    /**
     * Renders the controls with isSpeaking set to true.
     */
    var lambda_1348905566: @Composable () -> Unit =
        @Composable {
            ConversationControls(
                isSpeaking = true,
                onStopClick = {},
                onSkipClick = {},
                onBackwardClick = {},
                onForwardClick = {}
            )
        }

    /**
     * Same as the lambda above except isSpeaking is false.
     */
    var lambda1144273492: @Composable () -> Unit =
        @Composable {
            ConversationControls(
                isSpeaking = false,
                onStopClick = {},
                onSkipClick = {},
                onBackwardClick = {},
                onForwardClick = {}
            )
        }
}
