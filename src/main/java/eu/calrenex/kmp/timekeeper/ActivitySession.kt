/*
 * Describes one tracked stretch of a learning activity: its start instant, its length and the
 * calendar day it is counted under.
 */
package eu.calrenex.kmp.timekeeper

import kotlin.time.Duration
import kotlin.time.Instant

import kotlinx.datetime.LocalDate

data class ActivitySession(
    val id: String,
    val activity: LearningActivity,
    val startedAt: Instant,
    val duration: Duration,
    val day: LocalDate,
)
