package eu.calrenex.kmp.llm

/**
 * One way of asking a tutor model for text: a provider's client, or the router that picks one.
 */
interface LlmApi {
    /** Whether this client can be asked at all (a key entered, or a local model on disk). */
    val isConfigured: Boolean

    /** The answer to [prompt]; an empty answer is a [TutorFailure.NoAnswer]. */
    suspend fun generate(prompt: LlmPrompt): LlmResult<String>

    /** The answer to [prompt], where an answer may be empty (null). */
    suspend fun generateOrNull(prompt: LlmPrompt): LlmResult<String?>
}
