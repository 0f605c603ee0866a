/*
 * Decides whether a saved word falls inside a quiz range by taking the local date of its addedAt
 * instant in the given zone.
 */
@file:JvmName("QuizRangeKt")

package eu.calrenex.kmp.vocabulary.domain.training

import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

public fun QuizRange.contains(word: SavedWord, today: LocalDate, zone: TimeZone = TimeZone.currentSystemDefault()): Boolean {
    val day = word.addedAt.toLocalDateTime(zone).date
    // For LastDays(3) with today on the 10th, words from the 8th to the 10th match and the 7th
    // does not; a Custom range with from after to matches nothing.
    return when (val range = this) {
        is QuizRange.AllTime -> true
        is QuizRange.Custom -> day >= range.from && day <= range.to
        // Anchored to today: a future-dated word can't fall inside a trailing window.
        is QuizRange.LastDays -> day <= today && (today.toEpochDays() - day.toEpochDays()) < range.days
    }
}
