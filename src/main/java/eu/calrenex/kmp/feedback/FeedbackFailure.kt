package eu.calrenex.kmp.feedback

/** Why a feedback exchange failed. The [FeedbackRepository] maps whatever it caught
 * to one of these.
 */
public enum class FeedbackFailure {
    /** The feedback backend is not configured, so nothing can be sent at all. */
    NOT_CONFIGURED,

    /** Couldn't reach the servers. */
    UNREACHABLE,

    /** Reached the server but it refused the request. */
    REFUSED,
}
