package eu.calrenex.kmp.reading.data.history

import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.document.data.documents.storedDescription
import eu.calrenex.kmp.reading.domain.history.ReadingHistoryEntry
import eu.calrenex.kmp.reading.domain.history.ReadingHistoryRepository
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

// Room-backed implementation of the ReadingHistoryRepository port. Bridges the Room [ReadDocumentDao] to the
// feature's [ReadingHistoryEntry] list; the stored metadata is turned into a description via [storedDescription].
@Single(binds = [ReadingHistoryRepository::class])
class RoomReadingHistoryRepository(
  private val dao: ReadDocumentDao,
) : ReadingHistoryRepository {

  /**
   * The map runs again on every DAO emission, so each change yields a fresh list in the same order
   * and size as the summaries; an empty table yields an empty list. openedAt is read as epoch
   * milliseconds, so 1000 becomes one second past the epoch.
   */
  override fun observeHistory(): Flow<List<ReadingHistoryEntry>> =
    dao.observeSummaries().map { summaries ->
      summaries.map { summary ->
        ReadingHistoryEntry(
          id = summary.id,
          title = summary.title,
          description = storedDescription(summary.meta),
          openedAt = Instant.fromEpochMilliseconds(summary.openedAt),
          bookmarkCount = summary.bookmarkCount,
        )
      }
    }
}
