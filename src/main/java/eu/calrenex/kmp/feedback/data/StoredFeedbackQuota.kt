package eu.calrenex.kmp.feedback.data

import eu.calrenex.kmp.feedback.FeedbackQuotaScope
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json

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
