/*
 * Builds fixed search-screen states for previews and renders each through
 * VideoSearchScreenContent. Each of the three lambdas makes its own VideoSearchUiState and eight
 * callbacks, so the previews share no state. The first sets only suggestions, the second a query
 * with PREVIEW_VIDEOS results, and the third a query with an error message. Every callback ignores
 * its argument and returns Unit, so no tap or typed text can change the state, and each screen
 * stays exactly as built. The callbacks are wrapped in remember, so the same lambda instance is
 * passed on each recomposition, while the state is built anew each time.
 */
package eu.calrenex.kmp.listening.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEOS
import eu.calrenex.kmp.listening.ui.WatchVideoRoute

// Preview content for the video search screen, with no-op callbacks.
internal object ComposableSingletons {
    /**
     * Sets only the suggestions list, with four German-learning search phrases, so query, results
     * and error keep the constructor's defaults. The suggestions therefore fill the screen without
     * a query or results beside them. Callbacks typed with a parameter, such as onQueryChange
     * taking a String or onWatch taking a WatchVideoRoute, name it with an underscore, so they
     * match the parameter types VideoSearchScreenContent expects while discarding the value.
     */
    val suggestionsPreview: @Composable () -> Unit = {
        val state =
            VideoSearchUiState(
                suggestions =
                    listOf(
                        "Deutsch lernen B1",
                        "Easy German Straßeninterview",
                        "Grammatik B1 erklärt",
                        "Nachrichten in einfacher Sprache",
                    ),
            )
        val onQueryChange = remember { { _: String -> } }
        val onSearch = remember { { } }
        val onClear = remember { { } }
        val onBack = remember { { } }
        val onWatch = remember { { _: WatchVideoRoute -> } }
        val onVideoClick = remember { { _: Video -> } }
        val onRetry = remember { { } }
        val onDismiss = remember { { } }
        VideoSearchScreenContent(
            state = state,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            onClear = onClear,
            onBack = onBack,
            onWatch = onWatch,
            onVideoClick = onVideoClick,
            onRetry = onRetry,
            onDismiss = onDismiss,
        )
    }

    /**
     * Sets a non-empty PREVIEW_VIDEOS list as results, so this preview shows the result list
     * rather than an empty screen.
     */
    val resultsPreview: @Composable () -> Unit = {
        val state =
            VideoSearchUiState(
                query = "Easy German",
                results = PREVIEW_VIDEOS,
            )
        val onQueryChange = remember { { _: String -> } }
        val onSearch = remember { { } }
        val onClear = remember { { } }
        val onBack = remember { { } }
        val onWatch = remember { { _: WatchVideoRoute -> } }
        val onVideoClick = remember { { _: Video -> } }
        val onRetry = remember { { } }
        val onDismiss = remember { { } }
        VideoSearchScreenContent(
            state = state,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            onClear = onClear,
            onBack = onBack,
            onWatch = onWatch,
            onVideoClick = onVideoClick,
            onRetry = onRetry,
            onDismiss = onDismiss,
        )
    }

    /**
     * Pairs an error with no results, so the error content is previewed on its own.
     * The onRetry and onDismiss lambdas do nothing
     * here, so tapping retry or dismiss leaves the state unchanged.
     */
    val errorPreview: @Composable () -> Unit = {
        val state =
            VideoSearchUiState(
                query = "Easy German",
                error = "Arty couldn't reach YouTube. Check your connection and try again.",
            )
        val onQueryChange = remember { { _: String -> } }
        val onSearch = remember { { } }
        val onClear = remember { { } }
        val onBack = remember { { } }
        val onWatch = remember { { _: WatchVideoRoute -> } }
        val onVideoClick = remember { { _: Video -> } }
        val onRetry = remember { { } }
        val onDismiss = remember { { } }
        VideoSearchScreenContent(
            state = state,
            onQueryChange = onQueryChange,
            onSearch = onSearch,
            onClear = onClear,
            onBack = onBack,
            onWatch = onWatch,
            onVideoClick = onVideoClick,
            onRetry = onRetry,
            onDismiss = onDismiss,
        )
    }
}
