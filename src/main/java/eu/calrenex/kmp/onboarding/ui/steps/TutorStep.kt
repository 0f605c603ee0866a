/*
 * Shows the onboarding step for configuring the tutor model. It observes the view model's state,
 * passes its tutor, connection and local-model parts into a shared configuration group, and routes
 * every user action back to the matching view model method. A fixed caption is placed below the
 * group.
 */
package eu.calrenex.kmp.onboarding.ui.steps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.platform.rememberLinkOpener
import eu.calrenex.kmp.llm.ui.TutorModelActions
import eu.calrenex.kmp.llm.ui.components.TutorModelGroup
import eu.calrenex.kmp.onboarding.ui.OnboardingTutorViewModel
import eu.calrenex.kmp.onboarding.ui.components.StepCaption
import eu.calrenex.kmp.onboarding.ui.generated.resources.Res
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_tutor_optional
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * Optional AI-tutor step. Reuses [TutorModelGroup] — the provider switch plus its
 * picker / API-key / connection-test or local model download sub-controls — followed by
 * a caption noting that this step is optional.
 */
@Composable
fun TutorStep(
    modifier: Modifier = Modifier,
    viewModel: OnboardingTutorViewModel = koinViewModel(),
) {
    // State is collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the step with fresh values.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val openLink = rememberLinkOpener()

    // Full width is added on top of whatever the caller's modifier already sets.
    Column(modifier = modifier.fillMaxWidth()) {
        // The method references are bound to this view model instance, so injecting a different
        // view model redirects every action.
        TutorModelGroup(
            tutor = uiState.tutor,
            connection = uiState.connection,
            localModel = uiState.localModel,
            actions = TutorModelActions(
                onProviderSelected = viewModel::onProviderSelected,
                onModelSelected = viewModel::onModelSelected,
                onApiKeyChanged = viewModel::onApiKeyChanged,
                onClearApiKey = viewModel::onClearApiKey,
                onTestConnection = viewModel::onTestConnection,
                onDownloadLocalModel = viewModel::onDownloadLocalModel,
                onStopLocalModelDownload = viewModel::onStopLocalModelDownload,
                onDeleteLocalModel = viewModel::onDeleteLocalModel,
                onOpenLink = openLink,
            )
        )
        // The caption text comes from generated resources, so it follows the current locale.
        StepCaption(stringResource(Res.string.onboarding_tutor_optional))
    }
}
