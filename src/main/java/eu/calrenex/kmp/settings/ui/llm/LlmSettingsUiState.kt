/*
 * Holds what the LLM settings screen shows: tutor settings, connection status, one local model and
 * the ids of ready variants.
 */
package eu.calrenex.kmp.settings.ui.llm

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.llm.ui.TutorConnectionState
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModel
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings

@Immutable
data class LlmSettingsUiState(
    val tutor: TutorSettings = TutorSettings(),
    val connection: TutorConnectionState = TutorConnectionState.Untested,
    val localModel: LocalTutorModel = LocalTutorModel(),
    // Ids of local-model variants that are ready.
    val readyLocalModelIds: Set<String> = emptySet(),
)
