package eu.calrenex.kmp.feedback

import kotlin.ranges.coerceAtLeast

import kotlinx.datetime.LocalDate

/**
 * Reports allowed per day; also the default allowance of a FeedbackQuota.
 */
public const val DAILY_REPORT_ALLOWANCE: Int = 5

/** Messages allowed per thread per day. */
public const val THREAD_DAILY_MESSAGE_ALLOWANCE: Int = 10

/**
 * How much of the [day]'s allowance has been used and how much is left.
 */
public data class FeedbackQuota(
    val day: LocalDate,
    val used: Int = 0,
    val allowance: Int = DAILY_REPORT_ALLOWANCE,
) {
    /**
     * Clamped at zero so that overspending, e.g. used 7 of 5, shows 0 rather than -2.
     */
    public val remaining: Int get() = (allowance - used).coerceAtLeast(0)

    // Disables send instead of failing after the user has already typed.
    val canSend: Boolean get() = remaining > 0
}
