package eu.calrenex.kmp.grammar.domain.theory

/**
 * Lookup seam for static theory content.
 */
interface TheoryCatalogue {
    /** Every lesson known to this catalogue. */
    fun listLessons(): List<TheoryLesson>

    /** The theory for [lessonId], or null when none is declared. */
    fun lesson(lessonId: String): TheoryLesson?
}
