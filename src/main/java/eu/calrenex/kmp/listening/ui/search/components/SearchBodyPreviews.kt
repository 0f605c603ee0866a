/*
 * Defines two preview contents for SearchBody, both with hasSearched set and every callback a
 * no-op, differing in whether results are present.
 */
package eu.calrenex.kmp.listening.ui.search.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEOS
import eu.calrenex.kmp.listening.ui.search.VideoSearchUiState

// Preview content: a finished search with results.
private val SearchBodyWithResultsPreview = @Composable {
    // Only results and hasSearched are set; query, error, isSearching and the other fields keep
    // their defaults.
    SearchBody(
        state = VideoSearchUiState(results = PREVIEW_VIDEOS, hasSearched = true),
        onQueryChange = {},
        onNavigateToWatch = {},
        onToggleSaved = {},
    )
}

// Preview content: a finished search without results.
private val SearchBodyNoResultsPreview = @Composable {
    // Results stay at the empty default, giving a finished search for this query that found
    // nothing.
    SearchBody(
        state = VideoSearchUiState(query = "Konjunktiv III", hasSearched = true),
        onQueryChange = {},
        onNavigateToWatch = {},
        onToggleSaved = {},
    )
}
