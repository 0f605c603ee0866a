/*
 * Holds a value or a VideoFailure; Failed is a VideoOutcome of Nothing, so it fits any T.
 */
package eu.calrenex.kmp.video

sealed interface VideoOutcome<out T> {
    data class Available<T>(val value: T) : VideoOutcome<T>
    data class Failed(val failure: VideoFailure) : VideoOutcome<Nothing>
}
