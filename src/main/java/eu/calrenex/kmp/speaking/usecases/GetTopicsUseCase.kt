package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.conversation.TopicCatalogue
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.models.toDomain
import org.koin.core.annotation.Factory

/** The catalogue's topics at [LanguageLevel], in catalogue order (the open topic is not listed). */
@Factory
class GetTopicsUseCase(
    private val topicCatalogue: TopicCatalogue
) {
    /**
     * A topic whose level is null never equals a level, so it is never listed.
     */
    operator fun invoke(level: LanguageLevel): List<Topic> =
        topicCatalogue.listTopics().map { it.toDomain() }.filter { it.level == level }
}
