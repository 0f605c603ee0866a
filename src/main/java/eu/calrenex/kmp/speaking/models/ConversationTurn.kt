/*
 * Pairs a message's text with its speaker, either USER or TUTOR.
 */
package eu.calrenex.kmp.speaking.models

data class ConversationTurn(val role: Role, val text: String) {
    enum class Role { USER, TUTOR }
}
