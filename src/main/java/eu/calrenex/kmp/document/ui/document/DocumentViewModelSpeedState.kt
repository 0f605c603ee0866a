/*
 * Copies the screen state, setting only the document's read-aloud speed while the reader part
 * stays unchanged.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.readaloud.ReadAloudSpeed

internal fun speedState(
    screen: DocumentScreenUiState,
    speed: ReadAloudSpeed,
): DocumentScreenUiState =
    screen.copy(document = screen.document.copy(readAloudSpeed = speed))
