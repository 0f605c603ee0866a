package eu.calrenex.kmp.speaking.settings

import kotlinx.coroutines.flow.StateFlow

/**
 * The user's choice of [ChatView].
 *
 * Observe it as a [StateFlow] through [view]; [setView] changes it.
 */
interface ChatViewPreference {
    /**
     * The current [ChatView].
     */
    val view: StateFlow<ChatView>

    /** Changes the current [ChatView]. */
    suspend fun setView(view: ChatView)
}
