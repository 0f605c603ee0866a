package eu.calrenex.kmp.grammar.domain.topics

import eu.calrenex.kmp.grammar.domain.theory.THEORY_LESSONS
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/**
 * The levels grammar topics actually exist at: every catalogue level that has topics, in
 * official order. Derived from the catalogue, not maintained.
 */
val GRAMMAR_LEVELS: List<LanguageLevel> =
    THEORY_LESSONS.mapNotNull { LanguageLevel.fromId(it.level) }.distinct().sorted()

/**
 * Snaps this level down to the highest taught level at or below it. A level below every taught
 * level snaps up to the lowest taught one; with no taught levels at all, the level is kept.
 */
fun LanguageLevel.orNearestTaught(): LanguageLevel =
    GRAMMAR_LEVELS.lastOrNull { it.ordinal <= ordinal } ?: GRAMMAR_LEVELS.firstOrNull() ?: this
