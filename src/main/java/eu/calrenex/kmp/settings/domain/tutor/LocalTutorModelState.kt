/*
 * Lists the states a local tutor model can be in. Four states record the bytes downloaded so far,
 * and two carry a reason.
 */
package eu.calrenex.kmp.settings.domain.tutor

sealed interface LocalTutorModelState {
    /**
     * downloadedBytes defaults to 0 when the caller does not supply it.
     */
    data class Unsupported(val reason: String, val downloadedBytes: Long = 0) : LocalTutorModelState
    data object Missing : LocalTutorModelState
    data class Partial(val downloadedBytes: Long) : LocalTutorModelState
    data class Downloading(val downloadedBytes: Long) : LocalTutorModelState
    data object Ready : LocalTutorModelState
    data class Failed(val reason: String, val downloadedBytes: Long) : LocalTutorModelState
}
