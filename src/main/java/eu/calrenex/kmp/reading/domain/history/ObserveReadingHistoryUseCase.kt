/*
 * Callers get the repository's history flow through invoke(), passed on unchanged without
 * filtering or sorting.
 */
package eu.calrenex.kmp.reading.domain.history

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

/**
 * Exposes the reactive reading history list.
 */
@Factory
class ObserveReadingHistoryUseCase(private val repository: ReadingHistoryRepository) {
  operator fun invoke(): Flow<List<ReadingHistoryEntry>> = repository.observeHistory()
}
