package eu.calrenex.kmp.document.ui.document

import androidx.compose.runtime.Stable
import eu.calrenex.kmp.document.ui.reader.ReaderActions

/**
 * Everything the in-document interface can ask for: the document screen's own interactions
 * ([DocumentActions]) together with the reader's ([ReaderActions]).
 */
@Stable
interface DocumentScreenActions : DocumentActions, ReaderActions
