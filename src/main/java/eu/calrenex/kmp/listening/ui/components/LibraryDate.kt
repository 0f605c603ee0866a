package eu.calrenex.kmp.listening.ui.components

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Calendar date of this instant in the system time zone, for library rows and cards.
 */
@OptIn(ExperimentalTime::class)
internal fun Instant.asLibraryDate(): String = toLocalDateTime(TimeZone.currentSystemDefault()).date.toString()
