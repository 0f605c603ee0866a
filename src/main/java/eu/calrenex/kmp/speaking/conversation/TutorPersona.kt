package eu.calrenex.kmp.speaking.conversation

/**
 * Who the model is playing ([tutor]) and, when known, the learner's name
 * ([learner]) so it can be used as a form of address.
 */
data class TutorPersona(
    val tutor: String,
    val learner: String?,
)
