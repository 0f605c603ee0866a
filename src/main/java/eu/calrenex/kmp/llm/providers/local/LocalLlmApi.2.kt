package eu.calrenex.kmp.llm.providers.local

import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmPrompt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

private const val USER_ROLE = "user"
private const val ASSISTANT_ROLE = "assistant"
private const val SYSTEM_SEPARATOR = "\n\n"
private const val JSON_ONLY_INSTRUCTION =
    "\n\nRespond with the raw JSON object only. No prose, no explanation, no markdown code fence."

/**
 * Emits each time the statuses go from having at least one ready model to having none.
 * The initial state is skipped, so only later transitions are reported.
 */
fun Flow<Map<String, LocalModelStatus>>.modelReleases(): Flow<Unit> =
    map { statuses -> statuses.values.any { it is LocalModelStatus.Ready } }
        .distinctUntilChanged()
        .drop(1)
        .filter { !it }
        .map { }

/**
 * Maps [prompt] onto local chat turns. Turns before the first user turn are dropped; the system
 * text, if any, is prepended to the first remaining turn, or sent as a lone user turn when there
 * are no turns left.
 */
internal fun localTurns(prompt: LlmPrompt): List<LocalTurn> {
    // Dropping leading non-user turns makes the list, when not empty, always open with a user
    // turn.
    val turns = prompt.turns
        .dropWhile { it.role != LlmDialogEntities.Role.USER }
        .map { turn ->
            LocalTurn(
                role = if (turn.role == LlmDialogEntities.Role.USER) {
                    USER_ROLE
                } else {
                    ASSISTANT_ROLE
                },
                content = turn.text,
            )
        }
    val system = systemTextFor(prompt)
    return when {
        system == null -> turns

        // Only system text remains, so it is sent as a user turn to keep a user turn first.
        turns.firstOrNull() == null -> listOf(LocalTurn(USER_ROLE, system))

        else -> {
            val first = turns.first()
            // The system text is merged into the first turn rather than sent as its own turn,
            // joined by a blank line, e.g. "Be brief" + "Hi" becomes "Be brief\n\nHi".
            listOf(first.copy(content = system + SYSTEM_SEPARATOR + first.content)) + turns.drop(1)
        }
    }
}

private fun systemTextFor(prompt: LlmPrompt): String? = when {
    prompt.systemPrompt != null && prompt.jsonOnly -> {
        prompt.systemPrompt + JSON_ONLY_INSTRUCTION
    }

    prompt.systemPrompt != null -> prompt.systemPrompt

    // With no system prompt the instruction stands alone, so its leading blank line is trimmed.
    prompt.jsonOnly -> JSON_ONLY_INSTRUCTION.trim()

    else -> null
}
