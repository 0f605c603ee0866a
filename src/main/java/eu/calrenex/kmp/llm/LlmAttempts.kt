package eu.calrenex.kmp.llm

import eu.calrenex.kmp.llm.providers.LlmProvider
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/** How long to wait after a rate limit that names no wait of its own. */
val DEFAULT_RETRY_WAIT: Duration = 30.seconds

/** The longest rate-limit wait sat out before the second attempt; a longer one is reported. */
private val LONGEST_WAIT_BEFORE_RETRY: Duration = 5.seconds

/** A request's time allowance before the first token, and per requested output token. */
private const val BASE_TIMEOUT_MILLIS = 20_000L
/**
 * For example, requestTimeoutFor(1000) = 20_000 + 1000 × 60 = 80_000 ms.
 */
private const val TIMEOUT_MILLIS_PER_TOKEN = 60L

/**
 * Runs [attempt], and once more when the first came back unreachable or rate limited with a short
 * wait (after sitting the wait out); the last outcome is told as an [LlmResult] of [provider].
 */
suspend fun attemptTwice(provider: LlmProvider, attempt: suspend () -> LlmOutcome): LlmResult<String> {
    val first = attempt()
    // There are at most two attempts. Every other outcome of the first attempt is returned without
    // a retry.
    val last = when {
        // An unreachable provider is asked again at once, with no wait.
        first is LlmOutcome.Unreachable -> attempt()
        // A wait of exactly 5 s is still sat out and retried. A 6 s wait is reported as
        // RateLimited with its retryAfter.
        first is LlmOutcome.RateLimited && first.retryAfter <= LONGEST_WAIT_BEFORE_RETRY -> {
            delay(first.retryAfter)
            attempt()
        }
        else -> first
    }
    return last.asResult(provider)
}

private fun LlmOutcome.asResult(provider: LlmProvider): LlmResult<String> = when (this) {
    is LlmOutcome.Answered -> LlmResult.Answered(text)
    // The provider is named only in the failures that carry it, Refused and RateLimited.
    LlmOutcome.NoAnswer -> LlmResult.Failed(TutorFailure.NoAnswer)
    LlmOutcome.CutOff -> LlmResult.Failed(TutorFailure.CutOff)
    LlmOutcome.Unreachable -> LlmResult.Failed(TutorFailure.Unreachable)
    is LlmOutcome.Refused -> LlmResult.Failed(TutorFailure.Refused(provider, reason))
    is LlmOutcome.RateLimited -> LlmResult.Failed(TutorFailure.RateLimited(provider, retryAfter))
}

/** An answer that is null or blank becomes [TutorFailure.NoAnswer]; failures pass through. */
fun LlmResult<String?>.orNoAnswer(): LlmResult<String> = when (this) {
    is LlmResult.Answered -> value?.takeIf { it.isNotBlank() }?.let { LlmResult.Answered(it) }
        ?: LlmResult.Failed(TutorFailure.NoAnswer)
    is LlmResult.Failed -> this
}

/** The request timeout, in milliseconds, for a reply of up to [maxTokens] tokens. */
fun requestTimeoutFor(maxTokens: Int): Long = BASE_TIMEOUT_MILLIS + maxTokens * TIMEOUT_MILLIS_PER_TOKEN

/**
 * The JSON object in a model's reply, from its first `{` to its last `}`, without any text or code
 * fence around it; null when the reply holds no object.
 */
fun jsonObjectOrNull(reply: String): String? {
    val start = reply.indexOf('{')
    val end = reply.lastIndexOf('}')
    // For example, "Sure: {\"a\":{\"b\":1}} done" gives {"a":{"b":1}}. A reply like "} {" gives
    // null, since its last } comes before its first {.
    return if (start < 0 || end <= start) null else reply.substring(start, end + 1)
}
