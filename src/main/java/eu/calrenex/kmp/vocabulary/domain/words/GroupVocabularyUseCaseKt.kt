/*
 * Provides the article pattern and the date helpers used for grouping. The helpers turn an Instant
 * into a local date and label that date by its day distance from today.
 */
@file:JvmName("GroupVocabularyUseCaseKt")

package eu.calrenex.kmp.vocabulary.domain.words

import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Matches only at the start, ignores case, and requires whitespace after the article.
 */
internal val LEADING_ARTICLE = Regex("""^(der|die|das|sich)\s+""", RegexOption.IGNORE_CASE)

// 2 至 6 天前的單字以星期名稱標示。
private const val WEEKDAY_NAME_MIN_DAYS_AGO: Long = 2

private const val WEEKDAY_NAME_MAX_DAYS_AGO: Long = 6
private val WEEKDAY_NAME_DAYS_AGO_RANGE = WEEKDAY_NAME_MIN_DAYS_AGO..WEEKDAY_NAME_MAX_DAYS_AGO

/** 將瞬時時間轉為指定時區（預設系統時區）的日期。 */
internal fun Instant.toLocalDate(timeZone: TimeZone = TimeZone.currentSystemDefault()): LocalDate =
    toLocalDateTime(timeZone).date

/**
 * 將 [date] 對應到相對標籤（以 [now] 為基準）。
 * 未來時間也保守退回實際日期。
 */
internal fun relativeDay(
    date: LocalDate,
    now: LocalDate,
): VocabularyGroupLabel {
    // For example, with now at epoch day 10 and date at day 5, the result is 5, which gives a
    // weekday label. A future date gives a negative count and falls through to Day.
    val daysAgo = now.toEpochDays() - date.toEpochDays()
    return when (daysAgo) {
        0L -> VocabularyGroupLabel.Today
        1L -> VocabularyGroupLabel.Yesterday
        in WEEKDAY_NAME_DAYS_AGO_RANGE -> VocabularyGroupLabel.Weekday(date.dayOfWeek)
        else -> VocabularyGroupLabel.Day(date)
    }
}
