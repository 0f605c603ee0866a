package eu.calrenex.kmp.speaking.ui.chat

/** A request the chat hands to the screen for the platform to honour. */
sealed interface ChatTrigger {
    /** Ask the platform for microphone permission. */
    data object AskForMicrophone : ChatTrigger
}
