package eu.calrenex.kmp.speaking.conversation

/** One line the tutor said: the model's reply [text], as it is shown and spoken. */
data class TutorMessage(val text: String)
