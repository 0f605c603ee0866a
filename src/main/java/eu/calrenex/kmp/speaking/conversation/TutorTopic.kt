package eu.calrenex.kmp.speaking.conversation

/**
 * A speaking topic with its level-matched [scriptedQuestions].
 * [isOpen] marks a topic without a fixed script.
 */
data class TutorTopic(
    val id: String,
    val title: String,
    val description: String,
    val level: String,
    val scriptedQuestions: List<String>,
    val isOpen: Boolean = false,
)
