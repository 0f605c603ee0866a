/*
 * Holds one composable lambda that renders ThinkingNotice with no arguments.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ThinkingNoticeKt` {
    val `lambda$834052084`: @Composable() () -> Unit = @Composable {
        ThinkingNotice()
    }
}
