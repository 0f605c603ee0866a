@file:JvmName("GrammarTopicKt")

package eu.calrenex.kmp.grammar.domain.topics

import eu.calrenex.kmp.grammar.domain.theory.TheoryLesson
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/** The study-layer topic for a journey lesson; null for a level tag naming no [LanguageLevel]. */
internal fun TheoryLesson.toTopic(): GrammarTopic? =
    LanguageLevel.fromId(level)?.let { GrammarTopic(id, title, it, summary, theory) }
