@file:JvmName("EndConversationUseCaseKt")

package eu.calrenex.kmp.speaking.usecases

import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.speaking.models.ConversationTurn

/** Maps a stored turn to the dialog entry sent to the LLM. */
fun ConversationTurn.toConversationTurn(): LlmDialogEntities = LlmDialogEntities(
    role = when (role) {
        // The when is exhaustive, so a new stored role fails to compile here until it is mapped.
        ConversationTurn.Role.USER -> LlmDialogEntities.Role.USER
        ConversationTurn.Role.TUTOR -> LlmDialogEntities.Role.TUTOR
    },
    text = text,
)
