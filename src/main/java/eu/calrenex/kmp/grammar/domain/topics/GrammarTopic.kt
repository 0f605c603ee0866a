/*
 * A study-layer grammar topic built from a theory lesson, with its level already resolved to a
 * LanguageLevel.
 */
package eu.calrenex.kmp.grammar.domain.topics

import eu.calrenex.kmp.grammar.domain.theory.Theory
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

data class GrammarTopic(
    val id: String,
    val title: String,
    val level: LanguageLevel,
    val summary: String,
    val theory: Theory,
)
