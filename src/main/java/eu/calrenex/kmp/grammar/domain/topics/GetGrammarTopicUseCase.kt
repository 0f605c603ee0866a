/*
 * Resolves one grammar topic from the catalogue's full lesson list by id.
 */
package eu.calrenex.kmp.grammar.domain.topics

import eu.calrenex.kmp.grammar.domain.theory.TheoryCatalogue
import org.koin.core.annotation.Factory

/** One grammar topic by id, or null. */
@Factory
class GetGrammarTopicUseCase(
    private val theoryCatalogue: TheoryCatalogue,
) {
    /**
     * Null for an unknown id, or for a lesson whose level tag names no LanguageLevel.
     */
    operator fun invoke(topicId: String): GrammarTopic? =
        theoryCatalogue.listLessons().firstOrNull { it.id == topicId }?.toTopic()
}
