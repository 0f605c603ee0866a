package eu.calrenex.kmp.grammar.domain.theory

/**
 * The full catalogue of lessons, ordered by band from A1 to C1.
 */
val THEORY_LESSONS: List<TheoryLesson> =
    A1_LESSONS +
        A2_LESSONS +
        B1_LESSONS +
        B2_LESSONS +
        C1_LESSONS

/** The lesson whose id is [lessonId], or null when none matches. */
fun theoryLessonOrNull(lessonId: String): TheoryLesson? =
    THEORY_LESSONS.firstOrNull { it.id == lessonId }
