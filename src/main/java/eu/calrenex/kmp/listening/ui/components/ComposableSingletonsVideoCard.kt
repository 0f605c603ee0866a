/*
 * Keeps one shared composable lambda that draws VideoCard with PREVIEW_VIDEO and empty callbacks,
 * built once when the object initializes under a fixed integer key.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEO

object `ComposableSingletons$VideoCardKt` {
    // Preview content for VideoCard; only the first three callbacks are passed.
    internal var `lambda$1248454207`: @Composable () -> Unit = composableLambdaInstance(
        1248454207,
        false,
        @Composable {
            VideoCard(
                video = PREVIEW_VIDEO,
                onOpenInBrowser = {},
                onCopyLink = {},
                onGenerateSubtitles = {},
            )
        }
    ) as @Composable () -> Unit
        /**
         * The setter is private, so only this object can replace the lambda.
         */
        private set
}
