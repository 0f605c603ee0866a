/*
 * Translates each local model status from the LLM library into the settings model state, carrying
 * over the downloaded byte count and the failure reason wherever the source status has them.
 */
package eu.calrenex.kmp.settings.data.tutor

import eu.calrenex.kmp.llm.providers.local.LocalModelStatus
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelState

/** Maps the library's local model status onto the UI state the settings page renders. */
internal fun LocalModelStatus.asState(): LocalTutorModelState =
    when (this) {
        is LocalModelStatus.Unsupported -> LocalTutorModelState.Unsupported(reason, downloadedBytes)
        // Missing is matched as a single object rather than by type, and its state carries no byte
        // count; Fetching is renamed Downloading.
        LocalModelStatus.Missing -> LocalTutorModelState.Missing
        is LocalModelStatus.Partial -> LocalTutorModelState.Partial(downloadedBytes)
        is LocalModelStatus.Fetching -> LocalTutorModelState.Downloading(downloadedBytes)
        is LocalModelStatus.Ready -> LocalTutorModelState.Ready
        is LocalModelStatus.Failed -> LocalTutorModelState.Failed(reason, downloadedBytes)
    }
