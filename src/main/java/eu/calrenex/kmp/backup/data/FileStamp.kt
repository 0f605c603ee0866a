/*
 * Formats an instant as a year-month-day-hourminutesecond stamp in the system's default time zone,
 * for use in file names.
 */
package eu.calrenex.kmp.backup.data

import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * A filesystem-safe timestamp (`2026-07-12-093000`) for naming backup files.
 */
fun Instant.toFileStamp(): String {
    val local = toLocalDateTime(TimeZone.currentSystemDefault())
    // month.ordinal is zero-based, so adding one gives the calendar number: March has ordinal 2
    // and yields "03".
    val date = "${local.year}-${(local.month.ordinal + 1).padded()}-${local.day.padded()}"
    val time = "${local.hour.padded()}${local.minute.padded()}${local.second.padded()}"
    return "$date-$time"
}

private const val STAMP_FIELD_WIDTH = 2

private fun Int.padded(): String = toString().padStart(STAMP_FIELD_WIDTH, '0')
