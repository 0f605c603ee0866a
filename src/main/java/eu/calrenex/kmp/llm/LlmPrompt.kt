package eu.calrenex.kmp.llm

/**
 * One request to a tutor model: an optional [systemPrompt], the dialog [turns], the output budget
 * [maxTokens], the [temperature], whether the reply must be one JSON object ([jsonOnly]), the
 * [task] it is for (which picks the provider and model; null for a generic probe), and whether
 * the model may think first ([thinking]).
 *
 * The secondary constructors take the argument names the callers use.
 */
data class LlmPrompt(
    val systemPrompt: String?,
    val turns: List<LlmDialogEntities>,
    val maxTokens: Int,
    val temperature: Double,
    val jsonOnly: Boolean = false,
    val task: LlmTask? = null,
    val thinking: Boolean = false,
) {
    /** A prompt without a system prompt or a task, such as the connection probe. */
    constructor(
        messages: List<LlmDialogEntities>,
        maxOutputTokens: Int,
        temperature: Double,
    ) : this(systemPrompt = null, turns = messages, maxTokens = maxOutputTokens, temperature = temperature)

    /** A prompt in the grammar exercises' terms. */
    constructor(
        systemInstruction: String,
        messages: List<LlmDialogEntities>,
        maxTokens: Int,
        temperature: Double,
        purpose: LlmTask,
        expectsStructuredReply: Boolean,
    ) : this(
        systemPrompt = systemInstruction,
        turns = messages,
        maxTokens = maxTokens,
        temperature = temperature,
        jsonOnly = expectsStructuredReply,
        task = purpose,
    )

    /** A prompt in the writing review's terms. */
    constructor(
        system: String,
        messages: List<LlmDialogEntities>,
        thinking: Boolean,
        maxTokens: Int,
        temperature: Double,
        task: LlmTask,
    ) : this(
        systemPrompt = system,
        turns = messages,
        maxTokens = maxTokens,
        temperature = temperature,
        task = task,
        thinking = thinking,
    )

    /** A prompt in the translator's terms. */
    constructor(
        systemInstruction: String,
        dialog: List<LlmDialogEntities>,
        maxTokens: Int,
        temperature: Double,
        task: LlmTask,
    ) : this(
        systemPrompt = systemInstruction,
        turns = dialog,
        maxTokens = maxTokens,
        temperature = temperature,
        task = task,
    )
}
