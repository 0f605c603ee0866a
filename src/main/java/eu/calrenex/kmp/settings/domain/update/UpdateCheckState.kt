package eu.calrenex.kmp.settings.domain.update

/** Outcome of the most recent release check. */
enum class UpdateCheckState {
    /** No check has run yet. */
    NEVER_CHECKED,

    /** A release check is in flight. */
    CHECKING,

    /** The latest release is not newer than the running build. */
    UP_TO_DATE,

    /** A newer release exists. */
    UPDATE_AVAILABLE,

    /** The release check could not get an answer. */
    UNREACHABLE,
}
