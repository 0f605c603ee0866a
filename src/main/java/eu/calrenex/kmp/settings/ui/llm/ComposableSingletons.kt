/*
 * Sample states for the LLM settings screen, each a composable lambda that renders
 * `LlmSettingsContent` with a fixed `LlmSettingsUiState`, an empty back handler and a default
 * `TutorModelActions()`. Each state starts from the data class defaults and overrides only the
 * fields its scenario needs. Every lambda passes `PREVIEW_LOCAL_MODEL` as the local model,
 * sometimes copied with a new `state`.
 */
package eu.calrenex.kmp.settings.ui.llm

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.llm.providers.local.DEFAULT_LOCAL_MODEL
import eu.calrenex.kmp.llm.ui.TutorConnectionState
import eu.calrenex.kmp.llm.ui.TutorModelActions
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelState
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorTask

internal object ComposableSingletons {
    /**
     * Apart from `localModel`, every field keeps its default, including `TutorSettings()`,
     * `Untested` connection and no ready variant ids.
     */
    internal val previewDefault: @Composable () -> Unit = {
        LlmSettingsContent(
            state = LlmSettingsUiState(localModel = PREVIEW_LOCAL_MODEL),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }

    /**
     * Only `provider` changes to `CLAUDE`; `apiKeys` and the task maps keep their `TutorSettings`
     * defaults.
     */
    internal val previewClaudeKey: @Composable () -> Unit = {
        LlmSettingsContent(
            state =
                LlmSettingsUiState(
                    tutor = TutorSettings(provider = LlmProviderChoice.CLAUDE),
                    localModel = PREVIEW_LOCAL_MODEL,
                ),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }

    /**
     * `taskModels` is left at its default, so only the translation provider differs from the
     * active choice and no task is pinned to a model id.
     */
    internal val previewMultiKey: @Composable () -> Unit = {
        LlmSettingsContent(
            state =
                LlmSettingsUiState(
                    tutor =
                        TutorSettings(
                            // Claude is the active choice; Claude and Gemini
                            // both have a key, and translation is overridden
                            // to Gemini.
                            provider = LlmProviderChoice.CLAUDE,
                            apiKeys =
                                mapOf(
                                    LlmProviderChoice.CLAUDE to "sk-preview",
                                    LlmProviderChoice.GEMINI to "gem-preview",
                                ),
                            taskProviders = mapOf(TutorTask.TRANSLATION to LlmProviderChoice.GEMINI),
                            perFeatureModels = true,
                        ),
                    localModel = PREVIEW_LOCAL_MODEL,
                ),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }

    /**
     * `copy` keeps every other field of `PREVIEW_LOCAL_MODEL` and replaces only `state`, here with
     * 1,800,000,000 downloaded bytes. `readyLocalModelIds` stays empty, so no variant counts as
     * ready.
     */
    internal val previewLocalDownloading: @Composable () -> Unit = {
        LlmSettingsContent(
            state =
                LlmSettingsUiState(
                    tutor = TutorSettings(provider = LlmProviderChoice.LOCAL),
                    // Local model mid-download.
                    localModel =
                        PREVIEW_LOCAL_MODEL.copy(
                            state = LocalTutorModelState.Downloading(downloadedBytes = 1_800_000_000L),
                        ),
                ),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }

    /**
     * Both task maps key on `TutorTask.TRANSLATION`, pairing provider `LOCAL` with a variant id.
     * `connection` is passed explicitly, though `Untested` is also its default. The ready set
     * holds only `DEFAULT_LOCAL_MODEL.id`, separate from the id pinned for translation.
     */
    internal val previewLocalReady: @Composable () -> Unit = {
        LlmSettingsContent(
            state =
                LlmSettingsUiState(
                    tutor =
                        TutorSettings(
                            provider = LlmProviderChoice.LOCAL,
                            // Translation runs on the local provider.
                            taskProviders = mapOf(TutorTask.TRANSLATION to LlmProviderChoice.LOCAL),
                            // Translation is pinned to a specific local variant.
                            taskModels = mapOf(TutorTask.TRANSLATION to "gemma-4-e2b-it-qat-q4-k-xl"),
                            perFeatureModels = true,
                        ),
                    connection = TutorConnectionState.Untested,
                    localModel = PREVIEW_LOCAL_MODEL.copy(state = LocalTutorModelState.Ready),
                    // The default local model is marked as ready.
                    readyLocalModelIds = setOf(DEFAULT_LOCAL_MODEL.id),
                ),
            onNavigateBack = {},
            actions = TutorModelActions(),
        )
    }
}
