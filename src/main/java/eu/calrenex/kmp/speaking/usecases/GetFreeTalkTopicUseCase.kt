/*
 * Supplies the catalogue's open topic as a domain Topic.
 */
package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.speaking.conversation.TopicCatalogue
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.models.toDomain
import org.koin.core.annotation.Factory

/** The catalogue's open-talk topic. */
@Factory
class GetFreeTalkTopicUseCase(
    private val topicCatalogue: TopicCatalogue
) {
    /**
     * Not suspending; the catalogue is read and mapped on every call, with no caching.
     */
    operator fun invoke(): Topic = topicCatalogue.openTopic().toDomain()
}
