/*
 * Stores and reads learning activity sessions through a Room DAO, converting between domain
 * ActivitySession values and flat ActivitySessionDto rows. Writing upserts one row, and reading
 * maps each list the DAO emits to domain sessions.
 */
package eu.calrenex.kmp.timekeeper.data

import eu.calrenex.kmp.database.room.timekeeper.ActivitySessionDto
import eu.calrenex.kmp.database.room.timekeeper.TimeKeeperDao
import eu.calrenex.kmp.timekeeper.ActivitySession
import eu.calrenex.kmp.timekeeper.LearningActivity
import eu.calrenex.kmp.timekeeper.TimeKeeperRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration
import org.koin.core.annotation.Single

@Single(binds = [TimeKeeperRepository::class])
internal class TimeKeeperRepositoryImpl(
    private val dao: TimeKeeperDao,
) : TimeKeeperRepository {

    /**
     * The activity is stored by name, the start as epoch milliseconds and the day as
     * LocalDate.toString() text; the duration is cut to whole milliseconds.
     */
    override suspend fun record(session: ActivitySession) {
        dao.upsert(
            ActivitySessionDto(
                id = session.id,
                activity = session.activity.name,
                startedAt = session.startedAt.toEpochMilliseconds(),
                durationMillis = session.duration.inWholeMilliseconds,
                day = session.day.toString(),
            ),
        )
    }

    /**
     * A returned list can be shorter than the row count whenever rows fail conversion.
     */
    override fun observeBetween(from: LocalDate, to: LocalDate): Flow<List<ActivitySession>> =
        dao.observeBetween(from.toString(), to.toString()).map { rows ->
            rows.mapNotNull { it.toDomain() }
        }
}

// Rows with an unknown activity or an unparseable day are dropped (null).
private fun ActivitySessionDto.toDomain(): ActivitySession? {
    val known = LearningActivity.fromName(activity)
    // runCatching turns a parse exception into null, so one bad row does not fail the whole flow.
    val date = runCatching { LocalDate.parse(day) }.getOrNull()
    if (known == null || date == null) return null
    return ActivitySession(
        id = id,
        activity = known,
        startedAt = Instant.fromEpochMilliseconds(startedAt),
        duration = durationMillis.toDuration(DurationUnit.MILLISECONDS),
        day = date,
    )
}
