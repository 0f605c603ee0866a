/*
 * Holds one conversation: its topic, its turns and its start time.
 */
package eu.calrenex.kmp.speaking.models

import kotlin.time.Instant

data class Conversation(
    val id: String,
    val topic: Topic,
    val conversationTurns: List<ConversationTurn>,
    val startedAt: Instant,
)
