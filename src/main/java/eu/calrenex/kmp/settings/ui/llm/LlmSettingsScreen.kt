/*
 * Builds the LLM settings screen. A stateful entry point collects the view model's state and
 * bundles its handlers into one TutorModelActions. It hands both to a stateless content composable
 * that lays out the setting groups. The content reads only LlmSettingsUiState and sends user input
 * through the actions object, apart from back navigation, so previews can drive it with fixed
 * states and default actions. Toggling per-feature models goes back through the view model, and
 * the state it then emits decides whether the per-task group is shown.
 */
package eu.calrenex.kmp.settings.ui.llm

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.platform.rememberLinkOpener
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.providers.local.DEFAULT_LOCAL_MODEL
import eu.calrenex.kmp.llm.ui.TutorModelActions
import eu.calrenex.kmp.llm.ui.components.ConfiguredProvidersGroup
import eu.calrenex.kmp.llm.ui.components.PerFeatureModelsGroup
import eu.calrenex.kmp.llm.ui.components.TaskModelGroup
import eu.calrenex.kmp.llm.ui.components.TutorModelGroup
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModel
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelState
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorTask
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_llm_title
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun LlmSettingsScreen(
    onNavigateBack: () -> Unit,
    viewModel: LlmSettingsViewModel = koinViewModel<LlmSettingsViewModel>(),
) {
    // The by delegate makes each read of state subscribe this composable, so every new
    // LlmSettingsUiState from the view model recomposes the screen. Collection follows the
    // lifecycle, pausing while the screen is below the started state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // This opener is the only handler that does not come from the view model; it is passed on as
    // onOpenLink.
    val openLink = rememberLinkOpener()
    // Each entry is a method reference bound to this viewModel instance, so the content never sees
    // the view model itself. A fresh TutorModelActions is built whenever this function recomposes.
    LlmSettingsContent(
        state = state,
        onNavigateBack = onNavigateBack,
        actions =
            TutorModelActions(
                onProviderSelected = viewModel::onProviderSelected,
                onPerFeatureModelsChanged = viewModel::onPerFeatureModelsChanged,
                onModelSelected = viewModel::onModelSelected,
                onTaskProviderSelected = viewModel::onTaskProviderSelected,
                onTaskModelSelected = viewModel::onTaskModelSelected,
                onApiKeyChanged = viewModel::onApiKeyChanged,
                onClearApiKey = viewModel::onClearApiKey,
                onTestConnection = viewModel::onTestConnection,
                onDownloadLocalModel = viewModel::onDownloadLocalModel,
                onStopLocalModelDownload = viewModel::onStopLocalModelDownload,
                onDeleteLocalModel = viewModel::onDeleteLocalModel,
                onOpenLink = openLink,
            ),
    )
}

/**
 * Stateless and internal, so the previews below can render it with hand-built state and no view
 * model.
 */
@Composable
internal fun LlmSettingsContent(
    state: LlmSettingsUiState,
    onNavigateBack: () -> Unit,
    actions: TutorModelActions,
    modifier: Modifier = Modifier,
) {
    // The trailing lambda is the scaffold's body; the groups inside are stacked in the order
    // written.
    SettingsScaffold(
        title = stringResource(Res.string.settings_llm_title),
        modifier = modifier,
        onNavigateBack = onNavigateBack,
    ) {
        // This is the only group given the connection and local model state, alongside the full
        // actions.
        TutorModelGroup(
            tutor = state.tutor,
            connection = state.connection,
            localModel = state.localModel,
            actions = actions,
        )
        // Each group after the first is preceded by a space28 spacer.
        Spacer(Modifier.height(ArtyTheme.spacing.space28))
        // Receives no actions, so this group only displays the configured providers and which
        // local model ids are ready.
        ConfiguredProvidersGroup(
            tutor = state.tutor,
            readyLocalModelIds = state.readyLocalModelIds,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space28))
        // enabled mirrors the stored flag, and a toggle goes straight to
        // onPerFeatureModelsChanged; the UI only changes once the view model emits new state.
        PerFeatureModelsGroup(
            enabled = state.tutor.perFeatureModels,
            onToggle = actions.onPerFeatureModelsChanged,
        )
        // When the flag is false, neither the task group nor its spacer is composed, so no gap is
        // left at the bottom. Any task mappings held in state are simply not shown.
        if (state.tutor.perFeatureModels) {
            Spacer(Modifier.height(ArtyTheme.spacing.space28))
            TaskModelGroup(
                tutor = state.tutor,
                readyLocalModelIds = state.readyLocalModelIds,
                actions = actions,
            )
        }
    }
}

/**
 * Renders the screen with every LlmSettingsUiState field at its default value and no-op actions.
 */
@Preview
@Composable
private fun LlmSettingsPreview() {
    ArtyTheme {
        LlmSettingsContent(
            state = LlmSettingsUiState(),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }
}

/**
 * CLAUDE is the selected provider with one model id set. GEMINI has a key but is not selected, so
 * two providers appear configured.
 */
@Preview
@Composable
private fun LlmSettingsProviderChosenPreview() {
    ArtyTheme {
        LlmSettingsContent(
            state =
                LlmSettingsUiState(
                    tutor =
                        TutorSettings(
                            apiKeys =
                                mapOf(
                                    LlmProviderChoice.CLAUDE to "sk-****-****",
                                    LlmProviderChoice.GEMINI to "gm-****-****",
                                ),
                            provider = LlmProviderChoice.CLAUDE,
                            models = mapOf(LlmProviderChoice.CLAUDE to "claude-haiku-4-5"),
                        ),
                ),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }
}

/**
 * Three providers have keys, but provider and models keep their TutorSettings defaults, so none is
 * set here.
 */
@Preview
@Composable
private fun LlmSettingsSeveralProvidersPreview() {
    ArtyTheme {
        LlmSettingsContent(
            state =
                LlmSettingsUiState(
                    tutor =
                        TutorSettings(
                            apiKeys =
                                mapOf(
                                    LlmProviderChoice.CLAUDE to "sk-****-****",
                                    LlmProviderChoice.GEMINI to "gm-****-****",
                                    LlmProviderChoice.OPENAI to "op-****-****",
                                ),
                        ),
                ),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }
}

/**
 * Selects the LOCAL provider with the model id from PREVIEW_LOCAL_MODEL. readyLocalModelIds stays
 * at its default, so the local model is passed in its Missing state.
 */
@Preview
@Composable
private fun LlmSettingsLocalModelPreview() {
    ArtyTheme {
        LlmSettingsContent(
            state =
                LlmSettingsUiState(
                    tutor =
                        TutorSettings(
                            apiKeys =
                                mapOf(
                                    LlmProviderChoice.CLAUDE to "sk-****-****",
                                ),
                            provider = LlmProviderChoice.LOCAL,
                            models = mapOf(LlmProviderChoice.LOCAL to PREVIEW_LOCAL_MODEL.id),
                        ),
                    localModel = PREVIEW_LOCAL_MODEL,
                ),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }
}

/**
 * perFeatureModels is true, so TaskModelGroup is composed. TRANSLATION is mapped to the local
 * model, whose id is also listed in readyLocalModelIds.
 */
@Preview
@Composable
private fun LlmSettingsLocalPerFeaturePreview() {
    ArtyTheme {
        LlmSettingsContent(
            state =
                LlmSettingsUiState(
                    tutor =
                        TutorSettings(
                            apiKeys =
                                mapOf(
                                    LlmProviderChoice.GEMINI to "gm-****-****",
                                ),
                            provider = LlmProviderChoice.LOCAL,
                            models = mapOf(LlmProviderChoice.LOCAL to PREVIEW_LOCAL_MODEL.id),
                            perFeatureModels = true,
                            taskProviders =
                                mapOf(
                                    TutorTask.TRANSLATION to LlmProviderChoice.LOCAL,
                                ),
                            taskModels = mapOf(TutorTask.TRANSLATION to PREVIEW_LOCAL_MODEL.id),
                        ),
                    localModel = PREVIEW_LOCAL_MODEL,
                    readyLocalModelIds = setOf(PREVIEW_LOCAL_MODEL.id),
                ),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }
}

/**
 * Copies id, name and size from DEFAULT_LOCAL_MODEL and fixes the state at Missing. The previews
 * above use it so that their model ids and localModel refer to the same entry.
 */
internal val PREVIEW_LOCAL_MODEL =
    LocalTutorModel(
        id = DEFAULT_LOCAL_MODEL.id,
        name = DEFAULT_LOCAL_MODEL.name,
        sizeBytes = DEFAULT_LOCAL_MODEL.sizeBytes,
        state = LocalTutorModelState.Missing,
    )
