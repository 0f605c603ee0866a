/*
 * Builds a quiz from one snapshot of the saved vocabulary, taking the first emission of the
 * observed words.
 */
package eu.calrenex.kmp.vocabulary.domain.training

import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase

import kotlin.random.Random
import kotlin.time.Clock

import kotlinx.coroutines.flow.first
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

import org.koin.core.annotation.Factory

@Factory
class BuildQuizUseCase(private val observeVocabulary: ObserveVocabularyUseCase) {
    /**
     * first() suspends until the vocabulary flow emits. Passing a seeded Random and a fixed date
     * makes the quiz repeatable.
     */
    suspend operator fun invoke(
        range: QuizRange = QuizRange.AllTime,
        random: Random = Random.Default,
        today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
    ): List<QuizQuestion> = buildQuizQuestions(observeVocabulary().first(), range, random, today)
}
