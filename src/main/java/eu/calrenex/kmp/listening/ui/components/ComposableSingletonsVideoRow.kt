/*
 * Holds three shared composable lambdas that draw VideoRow in different preview states: a library
 * video, a search result, and a video with a running transcription. Each one is built once when
 * the object initializes. Each is wrapped by composableLambdaInstance under its own integer key,
 * with false passed as its tracked flag, and module code can only read it.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import eu.calrenex.kmp.listening.ui.PREVIEW_SEARCH_RESULT
import eu.calrenex.kmp.listening.ui.PREVIEW_TRANSCRIPTION_RUNNING
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEO

object `ComposableSingletons$VideoRowKt` {
    // Library video preview
    internal var `lambda$631813250`: @Composable () -> Unit = composableLambdaInstance(
        631813250,
        false,
        @Composable {
            VideoRow(
                video = PREVIEW_VIDEO,
                onOpenInBrowser = {},
                onCopyLink = {},
                onGenerateSubtitles = {},
            )
        }
    ) as @Composable () -> Unit
        private set

    // Search result preview, without subtitle generation
    internal var `lambda$922163436`: @Composable () -> Unit = composableLambdaInstance(
        922163436,
        false,
        @Composable {
            // onGenerateSubtitles is omitted, so VideoRow's default value for that parameter
            // applies here.
            VideoRow(
                video = PREVIEW_SEARCH_RESULT,
                onOpenInBrowser = {},
                onCopyLink = {},
            )
        }
    ) as @Composable () -> Unit
        private set

    // Preview with a running transcription
    internal var `lambda$_1497595527`: @Composable () -> Unit = composableLambdaInstance(
        -1497595527,
        false,
        @Composable {
            // Only this preview supplies transcription and onCancelTask, so the other two use
            // VideoRow's defaults for both.
            VideoRow(
                video = PREVIEW_VIDEO,
                onOpenInBrowser = {},
                onCopyLink = {},
                onGenerateSubtitles = {},
                transcription = PREVIEW_TRANSCRIPTION_RUNNING,
                onCancelTask = {},
            )
        }
    ) as @Composable () -> Unit
        private set
}
