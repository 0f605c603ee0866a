package eu.calrenex.kmp.llm.providers.local

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmTask
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.orNoAnswer
import eu.calrenex.kmp.llm.providers.LlmCredentials
import eu.calrenex.kmp.llm.providers.LlmProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single
import eu.calrenex.kmp.llm.LlmDialogEntities
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Answers from a downloaded on-device model. It is available the moment a model is on disk and
 * on-device inference is supported, through [isConfigured]. Generation degrades cleanly to
 * [TutorFailure.LocalModelMissing] when no model is installed, [TutorFailure.LocalModelUnusable] when
 * one is installed but can't be loaded, and [TutorFailure.LocalModelUnavailable] when on-device
 * inference can't run here.
 *
 * Unloads the engine when a model is released, so a freed model doesn't keep serving from RAM.
 */
@Single(binds = [LocalLlmApi::class])
internal class LocalLlmApi(
    private val store: LocalModelStore,
    private val credentials: LlmCredentials,
) : LlmApi {
    /** The single held on-device engine. */
    internal val runtime = LocalLlmRuntime()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        // A SupervisorJob keeps one failed collector from cancelling the scope; each model release
        // closes the held runtime so it stops answering from memory.
        scope.launch {
            store.statuses
                .modelReleases()
                .collect { runtime.close() }
        }
    }

    /** On-device inference is supported here and a model is on disk. */
    override val isConfigured: Boolean
        get() = runtime.isSupported && store.isReady(model(null))

    /**
     * generate keeps a Failed result as it is and routes an Answered result through orNoAnswer.
     */
    override suspend fun generate(prompt: LlmPrompt): LlmResult<String> = generateOrNull(prompt).orNoAnswer()

    override suspend fun generateOrNull(prompt: LlmPrompt): LlmResult<String?> {
        // No throwing on the happy path — every miss is a typed failure the engine can advance past.
        val info = model(prompt.task)
        val path = store.pathOf(info)
        // Checked before the path so an unsupported device reports LocalModelUnavailable even when
        // a model is on disk.
        val unavailable = localInferenceUnavailableReason()
        val failure =
            when {
                unavailable != null -> TutorFailure.LocalModelUnavailable(unavailable)
                path == null -> TutorFailure.LocalModelMissing
                // load runs only after the unavailable and missing checks pass, because the when
                // stops at the first match, so the engine is never loaded from a null path or
                // where inference can't run.
                !runtime.load(path, info.contextTokens) -> TutorFailure.LocalModelUnusable
                else -> null
            }
        failure?.let { return LlmResult.Failed(it) }
        return LlmResult.Answered(runtime.generate(localTurns(prompt), prompt.maxTokens, prompt.temperature, prompt.jsonOnly))
    }

    /**
     * A null task picks the default model for the provider, which is what isConfigured checks.
     */
    private fun model(task: LlmTask?): LocalModelInfo = localModelOrDefault(credentials.model(LlmProvider.LOCAL, task))
}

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
