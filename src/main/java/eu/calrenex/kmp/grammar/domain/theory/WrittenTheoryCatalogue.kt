package eu.calrenex.kmp.grammar.domain.theory

import org.koin.core.annotation.Single

/**
 * The offline [TheoryCatalogue]: lessons compiled into the app, read from the same
 * [THEORY_LESSONS] table.
 */
@Single(binds = [TheoryCatalogue::class])
class WrittenTheoryCatalogue : TheoryCatalogue {
    /**
     * Returns the shared table itself, so both methods here see the same lessons.
     */
    override fun listLessons(): List<TheoryLesson> = THEORY_LESSONS

    override fun lesson(lessonId: String): TheoryLesson? = theoryLessonOrNull(lessonId)
}
