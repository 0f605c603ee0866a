/*
 * Groups the tutor model settings callbacks into one value handed to the UI; each defaults to a
 * no-op, so callers supply only those they handle.
 */
package eu.calrenex.kmp.llm.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorTask

/**
 * Compose may treat this as stable and skip work when an equal instance arrives; equality compares
 * each lambda field.
 */
@Immutable
data class TutorModelActions(
    val onProviderSelected: (LlmProviderChoice) -> Unit = {},
    val onModelSelected: (String) -> Unit = {},
    val onPerFeatureModelsChanged: (Boolean) -> Unit = {},
    val onTaskProviderSelected: (TutorTask, LlmProviderChoice?) -> Unit = { _, _ -> },
    val onTaskModelSelected: (TutorTask, String) -> Unit = { _, _ -> },
    val onApiKeyChanged: (String) -> Unit = {},
    val onClearApiKey: () -> Unit = {},
    val onTestConnection: () -> Unit = {},
    val onDownloadLocalModel: () -> Unit = {},
    val onStopLocalModelDownload: () -> Unit = {},
    val onDeleteLocalModel: () -> Unit = {},
    val onOpenLink: (String) -> Unit = {}
)
