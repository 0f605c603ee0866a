package eu.calrenex.kmp.llm

import eu.calrenex.kmp.llm.providers.LlmProvider
import kotlin.time.Duration

/**
 * Why the tutor model gave no usable answer; [readableMessage] words each one for the learner.
 */
sealed interface TutorFailure {
    /** No API key is entered for [provider]. */
    data class NoKey(val provider: LlmProvider) : TutorFailure

    /** [provider] asked to slow down; it can be asked again after [retryAfter]. */
    data class RateLimited(val provider: LlmProvider, val retryAfter: Duration) : TutorFailure

    /** No on-device model is downloaded. */
    data object LocalModelMissing : TutorFailure

    /** The downloaded on-device model could not be loaded. */
    data object LocalModelUnusable : TutorFailure

    /** On-device models can't run here, for [reason]. */
    data class LocalModelUnavailable(val reason: String) : TutorFailure

    /** The provider could not be reached or answered with an error. */
    data object Unreachable : TutorFailure

    /** [provider] refused the request and said why ([reason]). */
    data class Refused(val provider: LlmProvider, val reason: String) : TutorFailure

    /** The reply was empty or withheld. */
    data object NoAnswer : TutorFailure

    /** The reply stopped at the token limit. */
    data object CutOff : TutorFailure

    /** The reply could not be read as the [work] asked for. */
    data class Garbled(val work: LlmWork) : TutorFailure

    /** The topic asked about does not exist in [subject]. */
    data class NoSuchTopic(val subject: LlmSubject) : TutorFailure

    /** The learner wrote nothing. */
    data object NothingWritten : TutorFailure

    /** The text is too short to review. */
    data object TooShortToReview : TutorFailure

    /** The learner said nothing in the conversation. */
    data object NothingSaid : TutorFailure

    /** The lesson has nothing to practise. */
    data object NothingToPractise : TutorFailure
}
