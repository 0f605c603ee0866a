package eu.calrenex.kmp.grammar.domain.theory

/**
 * A lesson's declared, static content: the bilingual explanation plus the drills that test it.
 */
data class TheoryLesson(
    val id: String,
    val title: String,
    val level: String,
    val summary: String,
    /** Concept words the theory references, forwarded to [Theory]. */
    val terms: List<String> = emptyList(),
    val sections: List<Theory.Section>,
    val pitfalls: List<String>,
    val exercises: List<TheoryExercise>,
) {
    /**
     * The bilingual explanation as a [Theory].
     */
    val theory: Theory
        get() = Theory(sections = sections, pitfalls = pitfalls, terms = terms)
}
