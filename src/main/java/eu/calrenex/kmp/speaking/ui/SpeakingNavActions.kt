package eu.calrenex.kmp.speaking.ui

/**
 * Cluster of navigation callbacks for the Speaking feature.
 */
data class SpeakingNavActions(
    val onNavigateToTopics: () -> Unit,
    val onNavigateToChat: (topicId: String) -> Unit,
    val onNavigateToFeedback: (sessionId: String, topicId: String) -> Unit,
    val onNavigateToNewFeedback: (sessionId: String, topicId: String) -> Unit,
    val onNavigateToHistory: () -> Unit,
    val onNavigateToAudioSettings: () -> Unit,
    val onNavigateBack: () -> Unit,
)
