/*
 * Unwraps a VideoOutcome into its value or its failure, and maps every VideoFailure to one fixed
 * UI message; the when has no else branch, so a new failure case must get a message before this
 * compiles.
 */
@file:JvmName("VideoFailureKt")

package eu.calrenex.kmp.video

/**
 * Null here may also mean that Available held a null value.
 */
fun <T> VideoOutcome<T>.valueOrNull(): T? = (this as? VideoOutcome.Available<T>)?.value
fun VideoOutcome<*>.failureOrNull(): VideoFailure? = (this as? VideoOutcome.Failed)?.failure

/** Plain-language copy the UI shows in place of a raw exception. */
fun VideoFailure.readableMessage(): String = when (this) {
    VideoFailure.SearchUnreachable -> "Couldn't reach YouTube. Check your connection and try again."
    VideoFailure.NotResolvable ->
        "Couldn't load this video. It may have been taken down, or YouTube may be " +
            "blocking the request."
    VideoFailure.NoPlayableStream ->
        "This video can't be played here — it may be age-restricted or unavailable " +
            "in your country."
    VideoFailure.NoAudioStream ->
        "This video doesn't offer a separate audio track, so subtitles can't be made for it."
}
