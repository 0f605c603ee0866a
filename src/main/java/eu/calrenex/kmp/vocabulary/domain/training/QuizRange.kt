package eu.calrenex.kmp.vocabulary.domain.training

import kotlinx.datetime.LocalDate

/**
 * The study range a quiz draws questions from.
 *
 * Expressed relative to *today*, so ranges are evaluated against the current local date.
 */
public sealed interface QuizRange {

    /** Words added within the last [days] days, today included (`1` = today). */
    public data class LastDays(val days: Int) : QuizRange

    /** Every saved word, regardless of when it was added. */
    public data object AllTime : QuizRange

    /** Words added within an explicit, inclusive local-date range. */
    public data class Custom(val from: LocalDate, val to: LocalDate) : QuizRange

    /**
     * Presets used by callers; LAST_MONTH is a fixed 30-day window, not a calendar month.
     */
    public companion object {
        public val TODAY: LastDays = LastDays(1)
        public val LAST_3_DAYS: LastDays = LastDays(3)
        public val LAST_WEEK: LastDays = LastDays(7)
        public val LAST_2_WEEKS: LastDays = LastDays(14)
        public val LAST_MONTH: LastDays = LastDays(30)
    }
}
