package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.conversation.TopicCatalogue
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.models.toDomain
import org.koin.core.annotation.Factory

/**
 * Resolves a topic by id from the catalogue's listed topics and its open topic, or `null` if no
 * topic has that id.
 */
@Factory
class GetTopicUseCase(private val topicCatalogue: TopicCatalogue) {
    /**
     * Listed topics come first, so if one shares an id with the open topic, the listed one wins.
     */
    operator fun invoke(topicId: String): Topic? =
        (topicCatalogue.listTopics() + topicCatalogue.openTopic())
            .firstOrNull { it.id == topicId }
            ?.toDomain()
}
