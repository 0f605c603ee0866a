package eu.calrenex.kmp.feedback

/**
 * Returns the payload when this is [FeedbackOutcome.Done], or null when it went
 * wrong.
 */
public fun <T> FeedbackOutcome<T>.valueOrNull(): T? = (this as? FeedbackOutcome.Done)?.value

/**
 * Returns the failure when this is [FeedbackOutcome.Failed], or null when it
 * went right.
 */
public fun FeedbackOutcome<*>.failureOrNull(): FeedbackFailure? =
    (this as? FeedbackOutcome.Failed)?.failure

/**
 * Maps the payload while a [FeedbackOutcome] is [FeedbackOutcome.Done]. A failure
 * is carried across unchanged.
 */
public inline fun <T, R> FeedbackOutcome<T>.map(transform: (T) -> R): FeedbackOutcome<R> =
    when (this) {
        is FeedbackOutcome.Done -> FeedbackOutcome.Done(transform(value))
        is FeedbackOutcome.Failed -> this
    }

/** Monadic bind over the payload. A failure is carried across unchanged. */
public inline fun <T, R> FeedbackOutcome<T>.flatMap(
    transform: (T) -> FeedbackOutcome<R>,
): FeedbackOutcome<R> =
    when (this) {
        is FeedbackOutcome.Done -> transform(value)
        is FeedbackOutcome.Failed -> this
    }
