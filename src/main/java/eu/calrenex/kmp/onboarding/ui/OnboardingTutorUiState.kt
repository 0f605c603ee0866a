package eu.calrenex.kmp.onboarding.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.llm.ui.TutorConnectionState
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModel
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings

/**
 * Immutable UI state for the AI tutor step of the onboarding wizard.
 */
@Immutable
data class OnboardingTutorUiState(
    val tutor: TutorSettings = TutorSettings(),
    val connection: TutorConnectionState = TutorConnectionState.Untested,
    val localModel: LocalTutorModel = LocalTutorModel(),
)
