/*
 * Holds the search screen's state as one immutable value; all fields are vals, so each update
 * needs a new instance.
 */
package eu.calrenex.kmp.listening.ui.search

import eu.calrenex.kmp.listening.library.Video

internal data class VideoSearchUiState(
    val query: String = "",
    val results: List<Video> = emptyList(),
    val isSearching: Boolean = false,
    val error: String? = null,
    val hasSearched: Boolean = false,
    val suggestions: List<String> = emptyList(),
    val pendingRemoval: Video? = null,
)
