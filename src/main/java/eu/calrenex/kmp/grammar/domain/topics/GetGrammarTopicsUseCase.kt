package eu.calrenex.kmp.grammar.domain.topics

import eu.calrenex.kmp.grammar.domain.theory.TheoryCatalogue
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import org.koin.core.annotation.Factory

/**
 * The grammar topics taught at a target level — an exact match (A2 gets A2's topics), not an
 * at-or-below window. A level with no theory yields an empty list.
 */
@Factory
class GetGrammarTopicsUseCase(
    private val theoryCatalogue: TheoryCatalogue,
) {
    /**
     * Lessons whose level tag names no LanguageLevel never equal the given level, and mapNotNull
     * drops any topic that still fails to convert.
     */
    operator fun invoke(level: LanguageLevel): List<GrammarTopic> =
        theoryCatalogue.listLessons()
            .filter { LanguageLevel.fromId(it.level) == level }
            .mapNotNull { it.toTopic() }
}
