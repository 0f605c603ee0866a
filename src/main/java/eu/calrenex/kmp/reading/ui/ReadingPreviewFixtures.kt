package eu.calrenex.kmp.reading.ui

import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.reading.domain.history.ReadingHistoryEntry
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours

// Sample reading history for the start-page screen states and previews.
val PREVIEW_HISTORY = listOf(
    ReadingHistoryEntry(
        id = "a",
        title = "Der Prozess",
        description = DocumentDescription(kind = DocumentKind.PDF, count = 214),
        openedAt = Clock.System.now() - 2.hours,
        bookmarkCount = 3,
    ),
    ReadingHistoryEntry(
        id = "b",
        title = "Your pasted text",
        description = DocumentDescription(kind = DocumentKind.PASTED),
        openedAt = Clock.System.now() - 30.hours,
    ),
)
