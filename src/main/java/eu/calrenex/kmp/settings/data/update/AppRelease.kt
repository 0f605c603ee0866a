package eu.calrenex.kmp.settings.data.update

/**
 * The latest published app release.
 *
 * @property version the published release number.
 * @property downloadUrl where to send the user for the download.
 */
data class AppRelease(val version: String, val downloadUrl: String)
