/*
 * Merges a document state paired with its built reading document, the saved vocabulary marks,
 * bookmark state, the bookmarks-panel flag and known lemmas into one screen state. The header part
 * takes the title, description, outline and bookmark fields, and the reader part takes the blocks,
 * generation, restore index and word lists.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.domain.rendering.ReadingDocument
import eu.calrenex.kmp.document.ui.reader.ReaderUiState

internal fun combineState(
    pair: Pair<DocumentState, ReadingDocument>,
    vocabulary: VocabularyMarks,
    bookmarksOpen: Boolean,
    saved: BookmarkState,
    knownLemmas: Set<String>,
): DocumentScreenUiState {
  val identity = pair.first
  val readingDocument = pair.second
  // A null document gives an empty title and a description of kind UNKNOWN, so the screen still
  // builds when no document is loaded. isMissing is copied from the state unchanged.
  return DocumentScreenUiState(
      document =
          DocumentUiState(
              title = identity.document?.title ?: "",
              description =
                  identity.document?.description
                      ?: DocumentDescription(kind = DocumentKind.UNKNOWN),
              outline = readingDocument.outline,
              bookmarks = saved.bookmarks,
              isCurrentPageBookmarked = saved.isCurrentPageBookmarked,
              bookmarksOpen = bookmarksOpen,
          ),
      reader =
          ReaderUiState(
              blocks = readingDocument.blocks,
              documentGeneration = identity.generation,
              restoreBlockIndex = identity.restoreBlockIndex,
              savedLemmas = vocabulary.lemmas,
              savedFormLemmas = vocabulary.formLemmas,
              savedTranslations = vocabulary.translations,
              knownLemmas = knownLemmas,
          ),
      isMissing = identity.isMissing,
  )
}
