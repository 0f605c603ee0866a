/*
 * Holds fixed sample values for UI previews: a three-entry reading outline, two bookmarks, a
 * document state built from them, and two lookup panel states. PREVIEW_DOCUMENT reads
 * PREVIEW_TITLE, PREVIEW_OUTLINE and PREVIEW_BOOKMARKS, so an edit to any of those also changes
 * the composed document preview.
 */
package eu.calrenex.kmp.document.ui

import eu.calrenex.kmp.dictionary.domain.models.WordInContext
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelUiState
import eu.calrenex.kmp.dictionary.ui.panel.PassageState
import eu.calrenex.kmp.document.domain.bookmarks.DocumentBookmark
import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.domain.rendering.ReadingOutlineEntry
import eu.calrenex.kmp.document.ui.document.DocumentUiState
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours

// Fixtures backing the previews. No repositories or platform types; bookmark
// times are relative to the current clock. All immutable: they are the
// baseline render, not state the app mutates.

/** Placeholder book title. */
const val PREVIEW_TITLE = "Der Prozess"

/**
 * Levels 0 and 1 nest the Grubach entry under the first heading. Block indices run 0 to 2 in
 * order, and pages 1, 1, 2 put the first two entries on the same page.
 */
val PREVIEW_OUTLINE =
    listOf(
        ReadingOutlineEntry("Verhaftung", level = 0, blockIndex = 0, pageNumber = 1),
        ReadingOutlineEntry("Gespräch mit Frau Grubach", level = 1, blockIndex = 1, pageNumber = 1),
        ReadingOutlineEntry("Erste Untersuchung", level = 0, blockIndex = 2, pageNumber = 2),
    )

/**
 * Both bookmarks belong to document "prozess" and sit at block indices 0 and 2, which match the
 * outline entries with the same page numbers. Their timestamps are taken once, when these
 * top-level values are initialized, giving ages of 2 and 30 hours: one under a day and one over.
 */
val PREVIEW_BOOKMARKS =
    listOf(
        DocumentBookmark(
            id = "a",
            documentId = "prozess",
            blockIndex = 0,
            pageNumber = 1,
            excerpt = "Jemand musste Josef K. verleumdet haben.",
            createdAt = Clock.System.now() - 2.hours,
        ),
        DocumentBookmark(
            id = "b",
            documentId = "prozess",
            blockIndex = 2,
            pageNumber = 2,
            excerpt = "Im Zimmer der Frau Grubach war es still.",
            createdAt = Clock.System.now() - 30.hours,
        ),
    )

/**
 * Only title, description, outline and bookmarks are set here, so every other DocumentUiState
 * field keeps its default.
 */
val PREVIEW_DOCUMENT =
    DocumentUiState(
        title = PREVIEW_TITLE,
        description = DocumentDescription(DocumentKind.PDF, count = 214),
        outline = PREVIEW_OUTLINE,
        bookmarks = PREVIEW_BOOKMARKS,
    )

/** A resolved word lookup that can be added to the vocabulary. */
val PREVIEW_LOOKUP =
    LookupPanelUiState(
        selectedWord =
            WordInContext(
                word = "Häuser",
                lemma = "häuser",
                translation = "houses",
                partOfSpeech = "noun",
                sourceSentence = "Die Häuser am Fluss standen leer.",
                relatedForms = listOf("Haus"),
            ),
        isSelectedWordSaved = false,
    )

/** A passage lookup without a translation. */
val PREVIEW_PASSAGE_LOOKUP =
    LookupPanelUiState(
        passage =
            PassageState(
                german = "Die Häuser am Fluss standen leer.",
            ),
    )
