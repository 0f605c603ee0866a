package eu.calrenex.kmp.video

/**
 * Each case maps to one fixed message in readableMessage, so a new case needs a matching branch
 * there.
 */
sealed interface VideoFailure {
    /** Couldn't reach YouTube at all. */
    data object SearchUnreachable : VideoFailure
    /** Couldn't resolve this particular video — taken down, or YouTube refused the request. */
    data object NotResolvable : VideoFailure
    /** The video resolved but there's no playable stream. */
    data object NoPlayableStream : VideoFailure
    /** The video resolved but there's no audio-only stream. */
    data object NoAudioStream : VideoFailure
}
