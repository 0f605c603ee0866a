package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.speaking.models.Topic

/** Everything a tutor reply request needs. */
internal data class TutorRequest(
    val topic: Topic,
    val sessionId: String,
    val questionIndex: Int,
    val text: String,
    val readsAsTyping: Boolean,
)
