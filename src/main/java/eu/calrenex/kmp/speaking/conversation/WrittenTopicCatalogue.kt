/*
 * Supplies topics from the TUTOR_TOPICS and OPEN_TOPIC values; Koin registers it as the single
 * TopicCatalogue.
 */
package eu.calrenex.kmp.speaking.conversation

import org.koin.core.annotation.Single

@Single(binds = [TopicCatalogue::class])
class WrittenTopicCatalogue : TopicCatalogue {
    override fun listTopics(): List<TutorTopic> = TUTOR_TOPICS

    override fun openTopic(): TutorTopic = OPEN_TOPIC
}
