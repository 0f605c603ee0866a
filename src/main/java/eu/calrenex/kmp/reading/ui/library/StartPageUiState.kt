package eu.calrenex.kmp.reading.ui.library

import eu.calrenex.kmp.reading.domain.history.ReadingHistoryEntry
import org.jetbrains.compose.resources.StringResource

/**
 * Everything the start page needs: the recent-document history plus the transient import state.
 */
data class StartPageUiState(
    val history: List<ReadingHistoryEntry> = emptyList(),
    val isImportingDocument: Boolean = false,
    val importError: StringResource? = null,
)
