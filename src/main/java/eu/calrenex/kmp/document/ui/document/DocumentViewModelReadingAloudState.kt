/*
 * Copies the screen state, setting only the document's read-aloud flag.
 */
package eu.calrenex.kmp.document.ui.document

internal fun readingAloudState(
    screen: DocumentScreenUiState,
    isReadingAloud: Boolean,
): DocumentScreenUiState =
    screen.copy(document = screen.document.copy(isReadingAloud = isReadingAloud))
