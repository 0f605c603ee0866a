package eu.calrenex.kmp.voiceaudio.stt

/**
 * State of a listening session.
 */
data class ListeningState(
    val isRecording: Boolean = false,
    val isTranscribing: Boolean = false,
    val isPreparingModel: Boolean = false,
    val modelProgress: Float? = null,
    val failure: ListeningFailure? = null,
)
