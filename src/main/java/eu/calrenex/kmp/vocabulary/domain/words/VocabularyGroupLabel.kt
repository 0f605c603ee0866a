package eu.calrenex.kmp.vocabulary.domain.words

import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate

/**
 * A bucket header in the saved-words list, in one of the two organizations.
 */
sealed interface VocabularyGroupLabel {
    /** A-Z: a headword-initial letter. */
    data class Letter(val letter: String) : VocabularyGroupLabel

    /** By Date: relative days since today. */
    data object Today : VocabularyGroupLabel
    /**
     * These labels hold no date, so they mean something only relative to the current day. A word's
     * bucket can change as days pass without the word changing.
     */
    data object Yesterday : VocabularyGroupLabel

    /** Within the current week: just the weekday. */
    data class Weekday(val day: DayOfWeek) : VocabularyGroupLabel

    /** Earlier than this week: the full date. */
    data class Day(val date: LocalDate) : VocabularyGroupLabel
}
