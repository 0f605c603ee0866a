package eu.calrenex.kmp.speaking.ui.chat

/** Which composer the chat shows. */
enum class ChatMode {
    /**
     * Voice input through the microphone.
     */
    VOICE,
    /**
     * Typed input through the composer text field.
     */
    TEXT,
}
