package eu.calrenex.kmp.llm

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.llm.generated.resources.Res
import eu.calrenex.kmp.llm.generated.resources.tutor_cut_off
import eu.calrenex.kmp.llm.generated.resources.tutor_garbled_exercises
import eu.calrenex.kmp.llm.generated.resources.tutor_garbled_feedback
import eu.calrenex.kmp.llm.generated.resources.tutor_garbled_review
import eu.calrenex.kmp.llm.generated.resources.tutor_local_model_missing
import eu.calrenex.kmp.llm.generated.resources.tutor_local_model_unusable
import eu.calrenex.kmp.llm.generated.resources.tutor_no_answer
import eu.calrenex.kmp.llm.generated.resources.tutor_no_key
import eu.calrenex.kmp.llm.generated.resources.tutor_no_topic_conversation
import eu.calrenex.kmp.llm.generated.resources.tutor_no_topic_grammar
import eu.calrenex.kmp.llm.generated.resources.tutor_no_topic_writing
import eu.calrenex.kmp.llm.generated.resources.tutor_nothing_said
import eu.calrenex.kmp.llm.generated.resources.tutor_nothing_to_practise
import eu.calrenex.kmp.llm.generated.resources.tutor_nothing_written
import eu.calrenex.kmp.llm.generated.resources.tutor_rate_limited
import eu.calrenex.kmp.llm.generated.resources.tutor_rate_limited_gemini
import eu.calrenex.kmp.llm.generated.resources.tutor_refused
import eu.calrenex.kmp.llm.generated.resources.tutor_too_short_to_review
import eu.calrenex.kmp.llm.generated.resources.tutor_unreachable
import eu.calrenex.kmp.llm.generated.resources.tutor_wait_a_minute
import eu.calrenex.kmp.llm.generated.resources.tutor_wait_seconds
import eu.calrenex.kmp.llm.providers.LlmProvider
import kotlin.time.Duration
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/**
 * Sixty seconds in a minute, for phrasing a rate-limit wait as "a minute" rather than in seconds.
 */
private const val SECONDS_PER_MINUTE = 60

/** Requests per minute quoted in the Gemini rate-limit message. */
private const val FREE_TIER_REQUESTS_PER_MINUTE = 20

/**
 * States the failure in the learner's language rather than handing over its raw developer text.
 */
@Composable
fun TutorFailure.readableMessage(): String = worded { resource, args -> stringResource(resource, *args) }

/**
 * The same sentence, suspending, for callers outside the composition.
 */
suspend fun TutorFailure.loadMessage(): String = worded { resource, args -> getString(resource, *args) }

/**
 * Tells the learner how long to wait, quoting the free-tier quota when Gemini is the provider.
 */
private inline fun rateLimited(
    provider: LlmProvider,
    retryAfter: Duration,
    resolve: (StringResource, Array<out Any>) -> String,
): String {
    // Rounds a zero or sub-second wait up to 1, so the learner never sees "wait 0 seconds"; 1.5 s
    // gives 1, 59.9 s gives 59.
    val seconds = retryAfter.inWholeSeconds.coerceAtLeast(1)

    // Anything from 60 seconds up reads as "a minute", even a 3-minute wait, because no wording
    // takes a count of minutes.
    val wait = if (seconds < SECONDS_PER_MINUTE) {
        // The count goes in as a Long; the resource's placeholder must accept it.
        resolve(Res.string.tutor_wait_seconds, arrayOf(seconds))
    } else {
        resolve(Res.string.tutor_wait_a_minute, emptyArray())
    }

    // Gemini's message quotes the per-minute quota in place of the provider name, so its first
    // argument is 20, not the display name.
    return if (provider == LlmProvider.GEMINI) {
        resolve(Res.string.tutor_rate_limited_gemini, arrayOf<Any>(FREE_TIER_REQUESTS_PER_MINUTE, wait))
    } else {
        resolve(Res.string.tutor_rate_limited, arrayOf(provider.displayName, wait))
    }
}

/**
 * Builds the sentence for each failure, resolving its string resource and arguments through [resolve].
 */
private inline fun TutorFailure.worded(resolve: (StringResource, Array<out Any>) -> String): String = when (this) {
    is TutorFailure.NoKey -> resolve(Res.string.tutor_no_key, arrayOf(provider.displayName))

    is TutorFailure.RateLimited -> rateLimited(provider, retryAfter, resolve)

    // The objects compared without "is" have no fields, so none of these resources take arguments.
    TutorFailure.LocalModelMissing -> resolve(Res.string.tutor_local_model_missing, emptyArray())
    TutorFailure.LocalModelUnusable -> resolve(Res.string.tutor_local_model_unusable, emptyArray())
    // The reason is shown as it is, without a resource.
    is TutorFailure.LocalModelUnavailable -> reason
    // Unreachable names no provider, so the same sentence fits any network failure.
    TutorFailure.Unreachable -> resolve(Res.string.tutor_unreachable, emptyArray())
    is TutorFailure.Refused -> resolve(Res.string.tutor_refused, arrayOf(provider.displayName, reason))
    // NoAnswer and CutOff are kept apart so an empty reply and a truncated one read differently.
    TutorFailure.NoAnswer -> resolve(Res.string.tutor_no_answer, emptyArray())
    TutorFailure.CutOff -> resolve(Res.string.tutor_cut_off, emptyArray())
    is TutorFailure.Garbled -> resolve(work.captionResource(), emptyArray())
    is TutorFailure.NoSuchTopic -> resolve(subject.captionResource(), emptyArray())

    // These four come from the learner's own input, not from the provider, and name no provider.
    TutorFailure.NothingWritten -> resolve(Res.string.tutor_nothing_written, emptyArray())
    TutorFailure.TooShortToReview -> resolve(Res.string.tutor_too_short_to_review, emptyArray())
    TutorFailure.NothingSaid -> resolve(Res.string.tutor_nothing_said, emptyArray())
    TutorFailure.NothingToPractise -> resolve(Res.string.tutor_nothing_to_practise, emptyArray())
}

/** The message for a garbled reply, by the work that was asked for. */
private fun LlmWork.captionResource(): StringResource = when (this) {
    // The when has no else, so a new LlmWork value will not compile until it is given its own
    // message here.
    LlmWork.EXERCISES -> Res.string.tutor_garbled_exercises
    LlmWork.REVIEW -> Res.string.tutor_garbled_review
    LlmWork.FEEDBACK -> Res.string.tutor_garbled_feedback
}

/** The message for a missing topic, by subject. */
private fun LlmSubject.captionResource(): StringResource = when (this) {
    // The when has no else, so a new LlmSubject fails to compile until it is mapped here as well.
    LlmSubject.CONVERSATION -> Res.string.tutor_no_topic_conversation
    LlmSubject.WRITING -> Res.string.tutor_no_topic_writing
    LlmSubject.GRAMMAR -> Res.string.tutor_no_topic_grammar
}
