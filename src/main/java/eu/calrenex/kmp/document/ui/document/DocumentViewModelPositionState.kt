/*
 * Copies the screen state, replacing only the reader's read-aloud position; a null position is
 * stored as given.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.ui.reader.ReadAloudPosition

internal fun positionState(
    screen: DocumentScreenUiState,
    position: ReadAloudPosition?,
): DocumentScreenUiState =
    screen.copy(reader = screen.reader.copy(readAloudPosition = position))
