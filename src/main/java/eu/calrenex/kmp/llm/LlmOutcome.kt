package eu.calrenex.kmp.llm

import kotlin.time.Duration

/**
 * What one request to a provider came to, before the provider is named ([attemptTwice] turns it
 * into an [LlmResult]).
 */
sealed interface LlmOutcome {
    /** The reply's text. */
    data class Answered(val text: String) : LlmOutcome

    /** The reply was empty, withheld or unreadable. */
    data object NoAnswer : LlmOutcome

    /** The reply stopped at the token limit. */
    data object CutOff : LlmOutcome

    /** The request never got an answer (no connection, timeout, or an error status). */
    data object Unreachable : LlmOutcome

    /** The provider refused the request and said why. */
    data class Refused(val reason: String) : LlmOutcome

    /** The provider asked to wait [retryAfter] before asking again. */
    data class RateLimited(val retryAfter: Duration, val upstreamBody: String? = null) : LlmOutcome
}
