/*
 * Combines document presentation state, reader state and a missing-document flag into one screen
 * state; every field has a default.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.ui.reader.ReaderUiState

data class DocumentScreenUiState(
    val document: DocumentUiState = DocumentUiState(),
    val reader: ReaderUiState = ReaderUiState(),
    val isMissing: Boolean = false,
)
