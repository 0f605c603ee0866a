/*
 * Declares session storage: a suspending write and a Flow of sessions between two dates.
 */
package eu.calrenex.kmp.timekeeper

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/** Records and queries [ActivitySession]s. */
interface TimeKeeperRepository {
    suspend fun record(session: ActivitySession)
    fun observeBetween(from: LocalDate, to: LocalDate): Flow<List<ActivitySession>>
}
