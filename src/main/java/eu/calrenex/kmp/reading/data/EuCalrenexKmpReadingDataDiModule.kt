/*
 * Assembles a Koin module so that code asking for ReadingHistoryRepository receives one shared
 * Room-backed instance, whose DAO comes from whichever module in the container provides
 * ReadDocumentDao.
 */
package eu.calrenex.kmp.reading.data

import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.reading.data.history.RoomReadingHistoryRepository
import eu.calrenex.kmp.reading.domain.Di as DomainDi
import eu.calrenex.kmp.reading.domain.history.ReadingHistoryRepository
import eu.calrenex.kmp.reading.domain.module as domainModule
import org.koin.core.module.Module
import org.koin.dsl.module as koinModule
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes as includeModule

// Reading data module: includes the reading domain module and provides RoomReadingHistoryRepository
// as a singleton bound to ReadingHistoryRepository.
fun Di.module(): Module = koinModule {
  includeModule(DomainDi.domainModule())
  buildSingle(RoomReadingHistoryRepository::class, null, {
    // get resolves the DAO from the container when this singleton is built, so a missing
    // ReadDocumentDao definition fails at that point.
    RoomReadingHistoryRepository(get<ReadDocumentDao>())
  }).bind(ReadingHistoryRepository::class)
}
