package eu.calrenex.kmp.grammar.domain.theory

/**
 * Bilingual grammar reference shown to the learner.
 *
 * All text here is English explanation plus German example sentences.
 */
data class Theory(
    val sections: List<Section>,
    val pitfalls: List<String>,
    /** Concept words referenced by this theory. */
    val terms: List<String> = emptyList(),
) {
    /**
     * A coherent block of theory: a short English heading, explanatory body text, and concrete
     * German examples that demonstrate the rule.
     */
    data class Section(val heading: String, val body: String, val examples: List<Example>)

    /** A German example sentence with its translation. */
    data class Example(val german: String, val english: String)

    /** Receiver of the lesson files' own names for [Section] and [Example]. */
    companion object
}
