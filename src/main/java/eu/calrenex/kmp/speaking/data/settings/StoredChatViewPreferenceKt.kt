package eu.calrenex.kmp.speaking.data.settings

import eu.calrenex.kmp.speaking.settings.ChatView

/**
 * Also written as a literal in setView; both must stay identical.
 */
private const val CHAT_VIEW_KEY = "speaking_chat_view"

/** The persisted chat view, or [ChatView.VOICE_AND_TEXT] when unset or unknown. */
internal fun Map<String, String>.storedChatView(): ChatView =
    this[CHAT_VIEW_KEY]?.let { raw -> ChatView.entries.firstOrNull { it.name == raw } }
        ?: ChatView.VOICE_AND_TEXT
