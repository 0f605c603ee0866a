package eu.calrenex.kmp.speaking.conversation

/**
 * The topics the tutor can talk about.
 */
interface TopicCatalogue {
    /** All available topics. */
    fun listTopics(): List<TutorTopic>

    /** The open, free-conversation topic. */
    fun openTopic(): TutorTopic
}
