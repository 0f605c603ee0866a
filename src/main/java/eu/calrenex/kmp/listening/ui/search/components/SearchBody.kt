/*
 * Renders the body of the video search screen from a VideoSearchUiState, picking one of three
 * views: a list of results, an empty-result message or example queries. SearchBody only reads the
 * state and passes every user action upward through its callbacks. A picked example is forwarded
 * as a new query. Two previews show it with and without results.
 */
package eu.calrenex.kmp.listening.ui.search.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.components.VideoRow
import eu.calrenex.kmp.listening.ui.components.toWatchRoute
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_search_empty
import eu.calrenex.kmp.listening.ui.search.VideoSearchUiState
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun SearchBody(
    state: VideoSearchUiState,
    onQueryChange: (String) -> Unit,
    onNavigateToWatch: (WatchVideoRoute) -> Unit,
    onToggleSaved: (Video) -> Unit,
    modifier: Modifier = Modifier,
) {
    // While a search is running or has failed, nothing is shown here.
    when {
        state.results.isNotEmpty() -> LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        ) {
            // Rows are keyed by video id so each row's state follows its video when results
            // change. Compose requires these keys to be unique, so duplicate ids in results fail
            // at runtime.
            items(state.results, key = { it.id }) { video ->
                VideoRow(
                    video = video,
                    onPlay = { onNavigateToWatch(video.toWatchRoute()) },
                    onToggleSaved = { onToggleSaved(video) },
                )
            }
        }

        state.hasSearched && !state.isSearching && state.error == null -> {
            Text(
                text = stringResource(Res.string.listening_search_empty),
                modifier = modifier,
                color = ArtyColors.mutedText1,
                style = ArtyTheme.typography.body,
            )
        }

        !state.hasSearched -> {
            // The picked example text goes straight to onQueryChange as the query.
            ExampleQueries(
                queries = state.suggestions,
                onPick = onQueryChange,
                modifier = modifier,
            )
        }
    }
}

@Preview(widthDp = 1440)
@Composable
private fun SearchBodyResultsPreview() {
    ArtyTheme {
        SearchBody(
            state = VideoSearchUiState(
                results = listOf(
                    Video("v1", "", "Compose Multiplatform 1.8", "JetBrains", 0, ""),
                    Video("v2", "", "Kotlin 2.0", "JetBrains", 0, ""),
                    Video("v3", "", "KMP in 2026", "JetBrains", 0, ""),
                ),
                hasSearched = true,
                suggestions = listOf("Compose", "Kotlin", "KMP"),
            ),
            onQueryChange = {},
            onNavigateToWatch = {},
            onToggleSaved = {},
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun SearchBodyNoResultsPreview() {
    ArtyTheme {
        // No results are passed, so this preview reaches the empty-message branch only while the
        // state's default results are empty, isSearching is false and error is null.
        SearchBody(
            state = VideoSearchUiState(
                hasSearched = true,
                suggestions = listOf("Compose", "Kotlin", "KMP"),
            ),
            onQueryChange = {},
            onNavigateToWatch = {},
            onToggleSaved = {},
        )
    }
}
