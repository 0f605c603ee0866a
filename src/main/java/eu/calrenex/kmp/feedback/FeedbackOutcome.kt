package eu.calrenex.kmp.feedback

/** Result of a feedback action: either the [value], or a [failure] the UI explains. */
public sealed interface FeedbackOutcome<out T> {
    /** `failure` carries the reason so the UI can explain it instead of a generic error. */
    public data class Failed(
        val failure: FeedbackFailure,
    ) : FeedbackOutcome<Nothing>

    /**
     * Done carries the successful value; Failed is typed Nothing so it fits any outcome.
     */
    public data class Done<T>(
        val value: T,
    ) : FeedbackOutcome<T>
}
