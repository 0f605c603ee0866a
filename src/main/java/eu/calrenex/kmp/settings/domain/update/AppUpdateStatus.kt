package eu.calrenex.kmp.settings.domain.update

import eu.calrenex.kmp.firestore.release.isNewerVersion

/**
 * The last-known version answer. [currentVersion] is the running build; the rest come from the
 * release check.
 */
data class AppUpdateStatus(
    val currentVersion: String = "1.0.0",
    val state: UpdateCheckState = UpdateCheckState.NEVER_CHECKED,
    val latestVersion: String? = null,
    val downloadUrl: String? = null,
) {
    /**
     * True only in UPDATE_AVAILABLE, so a later CHECKING or UNREACHABLE state reads as no update
     * even though latestVersion may still hold an older answer.
     */
    val updateAvailable: Boolean get() = state == UpdateCheckState.UPDATE_AVAILABLE

    /** The status after an answer to the release check, comparing [latestVersion] with [currentVersion]. */
    fun answered(latestVersion: String, downloadUrl: String): AppUpdateStatus = copy(
        state = if (isNewerVersion(latestVersion, currentVersion)) {
            UpdateCheckState.UPDATE_AVAILABLE
        } else {
            // Any answer that isNewerVersion does not report as newer lands here, keeping the
            // latest version and URL anyway.
            UpdateCheckState.UP_TO_DATE
        },
        latestVersion = latestVersion,
        downloadUrl = downloadUrl,
    )
}
