/*
 * Holds an LLM call's outcome as either an answer or a TutorFailure; helpers read either side as
 * nullable, and map/flatMap transform only answers while passing failures through unchanged.
 */
package eu.calrenex.kmp.llm

/**
 * The result of an LLM call: answered ([value]) or failed ([failure]).
 */
sealed interface LlmResult<out T> {
    data class Answered<T>(val value: T) : LlmResult<T>
    /**
     * Typed as LlmResult<Nothing>, so covariant T lets one Failed serve as any LlmResult<R>; that
     * is why map and flatMap can return this.
     */
    data class Failed(val failure: TutorFailure) : LlmResult<Nothing>
}

fun <T> LlmResult<T>.answerOrNull(): T? =
    (this as? LlmResult.Answered)?.value

fun LlmResult<*>.failureOrNull(): TutorFailure? =
    (this as? LlmResult.Failed)?.failure

inline fun <T, R> LlmResult<T>.map(transform: (T) -> R): LlmResult<R> = when (this) {
    is LlmResult.Answered -> LlmResult.Answered(transform(value))
    is LlmResult.Failed -> this
}

/**
 * Unlike map, transform may itself return Failed, which then replaces the answer.
 */
inline fun <T, R> LlmResult<T>.flatMap(transform: (T) -> LlmResult<R>): LlmResult<R> = when (this) {
    is LlmResult.Answered -> transform(value)
    is LlmResult.Failed -> this
}
