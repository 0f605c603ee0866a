package eu.calrenex.kmp.feedback.data

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.feedback.FeedbackQuota
import eu.calrenex.kmp.feedback.FeedbackQuotaRepository
import eu.calrenex.kmp.feedback.FeedbackQuotaScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/**
 * The stored day decides whether the report count and the per-thread counts are still live; any
 * other day, or an unparsable one, reads as zero use.
 */
private const val DAY_KEY = "feedback_quota_day"

private const val COUNT_KEY = "feedback_quota_count"

/** JSON `{ "<threadId>": count, ... }` map of today's per-thread counts. */
private const val THREAD_COUNTS_KEY = "feedback_quota_thread_counts"

/**
 * Unknown keys are ignored so extra fields in stored JSON don't fail the whole decode.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * The daily feedback quota kept in the app settings rows `feedback_quota_*`: the day they count
 * for, that day's report count and its per-thread message counts. A new day starts every pool at
 * zero.
 */
@Single(binds = [FeedbackQuotaRepository::class])
class StoredFeedbackQuota(private val dao: AppSettingsDao) : FeedbackQuotaRepository {
    /** Serializes read-then-write, so two sends at once can't both count from the same snapshot. */
    private val mutex = Mutex()

    override fun observeQuota(today: LocalDate, scope: FeedbackQuotaScope): Flow<FeedbackQuota> =
        dao.observeAll().map { rows ->
            FeedbackQuota(day = today, used = usedOn(rows.toStore(), today, scope), allowance = scope.allowance)
        }

    override suspend fun recordSent(today: LocalDate, scope: FeedbackQuotaScope) = mutex.withLock {
        val store = dao.observeAll().first().toStore()
        val reports = usedOn(store, today, FeedbackQuotaScope.Reports)
        val threads = threadCountsOn(store, today)
        // Both pools are written whole, so a stale day's counts are reset to today's; the day goes
        // last, so an observer never reads an old count as today's.
        val newReports = if (scope == FeedbackQuotaScope.Reports) reports + 1 else reports
        val newThreads = if (scope is FeedbackQuotaScope.Thread) {
            threads + (scope.threadId to usedOn(store, today, scope) + 1)
        } else {
            threads
        }
        dao.put(AppSettingDto(COUNT_KEY, newReports.toString()))
        dao.put(AppSettingDto(THREAD_COUNTS_KEY, json.encodeToString(newThreads)))
        dao.put(AppSettingDto(DAY_KEY, today.toString()))
    }

    private fun List<AppSettingDto>.toStore(): Map<String, String> = associate { it.key to it.value }
}

/** How many sends [scope] has consumed on [today], from a raw settings [store] snapshot. */
internal fun usedOn(store: Map<String, String>, today: LocalDate, scope: FeedbackQuotaScope): Int =
    when (scope) {
        FeedbackQuotaScope.Reports ->
            if (isToday(store, today)) countAt(store, COUNT_KEY) else 0
        is FeedbackQuotaScope.Thread -> threadCountsOn(store, today)[scope.threadId]?.coerceAtLeast(0) ?: 0
    }

/** The per-thread counts that are live [today] (empty map if the stored day is stale). */
internal fun threadCountsOn(store: Map<String, String>, today: LocalDate): Map<String, Int> =
    store[THREAD_COUNTS_KEY]
        ?.takeIf { isToday(store, today) && it.isNotBlank() }
        ?.let { runCatching { json.decodeFromString<Map<String, Int>>(it) }.getOrNull() }
        .orEmpty()

private fun isToday(store: Map<String, String>, today: LocalDate): Boolean =
    store[DAY_KEY]?.let { runCatching { LocalDate.parse(it) }.getOrNull() } == today

/**
 * A missing, non-numeric or negative stored count reads as 0.
 */
private fun countAt(store: Map<String, String>, key: String): Int =
    store[key]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
