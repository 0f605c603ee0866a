package eu.calrenex.kmp.speaking.settings

/**
 * How the conversation is presented.
 *
 * - [VOICE] voice only.
 * - [VOICE_AND_TEXT] voice together with text.
 * - [TEXT] text only.
 */
enum class ChatView { VOICE, VOICE_AND_TEXT, TEXT }
