package eu.calrenex.kmp.reading.domain.history

import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Lightweight representation of a previously opened document.
 */
@OptIn(ExperimentalTime::class)
data class ReadingHistoryEntry(
  val id: String,
  val title: String,
  val description: DocumentDescription,
  val openedAt: Instant,
  val bookmarkCount: Int = 0
)
