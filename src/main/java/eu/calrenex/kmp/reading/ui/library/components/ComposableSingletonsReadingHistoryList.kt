/*
 * Renders ReadingHistoryList from PREVIEW_HISTORY and passes NoStartPageActions as its action
 * handler, so the list can be drawn on its own.
 */
package eu.calrenex.kmp.reading.ui.library.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.reading.ui.PREVIEW_HISTORY
import eu.calrenex.kmp.reading.ui.library.NoStartPageActions

@Composable
private fun readingHistoryListPreview() {
    ReadingHistoryList(history = PREVIEW_HISTORY, actions = NoStartPageActions)
}
