package eu.calrenex.kmp.reading.domain.history

import kotlinx.coroutines.flow.Flow

/**
 * Contract for replaying the reading history; changes surface through [observeHistory].
 */
interface ReadingHistoryRepository {
  /**
   * Each emission is the whole current list, not a change delta.
   */
  fun observeHistory(): Flow<List<ReadingHistoryEntry>>
}
