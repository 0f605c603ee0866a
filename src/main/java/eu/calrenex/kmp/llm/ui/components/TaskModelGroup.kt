/*
 * Renders a settings section where each tutor task can be pinned to an LLM provider and model.
 * TaskModelGroup computes the configured providers once. It passes them, along with the settings,
 * the ready local model ids and the action callbacks, to one FeatureGroup per TutorFeature entry.
 * Each FeatureGroup then draws TaskRows for each of its tasks. TaskRows reads the pinned provider
 * from the settings and shows a provider dropdown. It adds a model row when the provider has a
 * vendor, and notes when a key is blank or a local model is not ready. User choices leave only
 * through the TutorModelActions callbacks.
 */
package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.settings.DropdownOption
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.providers.LlmModelInfo
import eu.calrenex.kmp.llm.providers.modelOrDefault
import eu.calrenex.kmp.llm.ui.TutorFeature
import eu.calrenex.kmp.llm.ui.TutorModelActions
import eu.calrenex.kmp.llm.ui.configuredProviders
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_follow
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_group
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_no_key
import eu.calrenex.kmp.llm.ui.generated.resources.llm_task_not_downloaded
import eu.calrenex.kmp.llm.ui.icon
import eu.calrenex.kmp.llm.ui.vendor
import eu.calrenex.kmp.llm.ui.titleText
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorTask

import org.jetbrains.compose.resources.stringResource

@Composable
fun TaskModelGroup(
    tutor: TutorSettings,
    readyLocalModelIds: Set<String>,
    actions: TutorModelActions,
    modifier: Modifier = Modifier,
) {
    // Computed once here so every feature group and task row shares the same list instead of
    // recomputing it per task.
    val available = configuredProviders(tutor, readyLocalModelIds)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The group title is upper-cased at display time, so the string resource can stay in
        // normal case.
        Text(
            text = stringResource(Res.string.llm_task_group).uppercase(),
            modifier = Modifier.padding(bottom = ArtyTheme.spacing.space12),
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.eyebrow,
        )
        // One group per TutorFeature entry, in entry order; every group, the last included, gets
        // the same bottom padding.
        TutorFeature.entries.forEach { feature ->
            FeatureGroup(
                feature = feature,
                tutor = tutor,
                available = available,
                readyLocalModelIds = readyLocalModelIds,
                actions = actions,
                modifier = Modifier.padding(bottom = ArtyTheme.spacing.space22),
            )
        }
    }
}

@Composable
private fun FeatureGroup(
    feature: TutorFeature,
    tutor: TutorSettings,
    available: List<LlmProviderChoice>,
    readyLocalModelIds: Set<String>,
    actions: TutorModelActions,
    modifier: Modifier = Modifier,
) {
    SettingsGroup(
        title = feature.titleText(),
        modifier = modifier,
        icon = feature.icon,
        content = {
            feature.tasks.forEachIndexed { index, task ->
                if (index > 0) {
                    // Drawn only before tasks after the first, so dividers separate rows and a
                    // single-task feature shows none.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = ArtyTheme.spacing.space16),
                        color = ArtyColors.hairlineBorder,
                    )
                }
                TaskRows(task, tutor, available, readyLocalModelIds, actions)
            }
        },
    )
}

@Composable
private fun TaskRows(
    task: TutorTask,
    tutor: TutorSettings,
    configured: List<LlmProviderChoice>,
    readyLocalModelIds: Set<String>,
    actions: TutorModelActions,
) {
    // A null pin is shown by asTaskOption with the llm_task_follow label instead of a provider
    // name.
    val pinned = tutor.taskProvider(task)
    // Options come from withPinned, so a pinned provider that is no longer configured still
    // appears. For example, configured [A, C], pinned B and ANSWERING [A, B, C] give [A, B, C].
    // The remembered lambda only changes when actions or task change.
    SettingRow(
        label = task.titleText(),
        selected = pinned.asTaskOption(),
        options = withPinned(configured, pinned).map { it.asTaskOption() },
        onSelect = remember(actions, task) {
            { choice: LlmProviderChoice? -> actions.onTaskProviderSelected(task, choice) }
        },
    )

    // The model picker appears only for a pinned provider that has a vendor; choices without one
    // get just the provider row.
    pinned?.vendor?.let { vendor ->
        val modelId = tutor.taskModelId(task)
        ModelRow(
            vendor = vendor,
            selectedId = modelId,
            onSelect = remember(actions, task) {
                { id: String -> actions.onTaskModelSelected(task, id) }
            },
            readyLocalModelIds = readyLocalModelIds,
        )
    }
    // Shown only for choices in VENDORS whose stored key is blank, so whitespace-only keys also
    // trigger the note.
    pinned?.takeIf { it.needsMissingKey(tutor) }?.let { choice ->
        TaskNote(stringResource(Res.string.llm_task_no_key, choice.displayName))
    }
    // Only locally running providers are checked. A note names the resolved model when its id is
    // missing from readyLocalModelIds.
    pinned
        ?.takeIf { it.runsLocally }
        ?.missingLocalModel(tutor, task, readyLocalModelIds)
        ?.let { model ->
            TaskNote(stringResource(Res.string.llm_task_not_downloaded, model.name))
        }
}

@Composable
private fun TaskNote(text: String, modifier: Modifier = Modifier) {
    // Top padding is zero so the note sits directly under the row it explains.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = ArtyTheme.spacing.space16,
                top = 0.dp,
                end = ArtyTheme.spacing.space16,
                bottom = ArtyTheme.spacing.space14,
            ),
        color = ArtyColors.mutedText2,
        style = ArtyTheme.typography.caption,
    )
}

/**
 * Returns null when the choice has no vendor, when modelOrDefault finds no model, or when the
 * resolved model is already ready. Only a model that still needs downloading comes back.
 */
private fun LlmProviderChoice.missingLocalModel(
    tutor: TutorSettings,
    task: TutorTask,
    readyLocalModelIds: Set<String>,
): LlmModelInfo? {
    val vendor = this.vendor ?: return null
    return modelOrDefault(vendor, tutor.taskModelId(task))
        ?.takeIf { it.id !in readyLocalModelIds }
}

// When the pinned provider isn't configured, it is added to the configured ones, in ANSWERING order.
private fun withPinned(
    configured: List<LlmProviderChoice>,
    pinned: LlmProviderChoice?,
): List<LlmProviderChoice> =
    if (pinned == null || pinned in configured) configured
    else (LlmProviderChoice.ANSWERING.filter { it in configured || it == pinned })

/**
 * Choices outside VENDORS never need a key, whatever apiKey returns for them.
 */
private fun LlmProviderChoice.needsMissingKey(tutor: TutorSettings): Boolean =
    this in LlmProviderChoice.VENDORS && tutor.apiKey(this).isBlank()

/**
 * Works on a nullable receiver so the same conversion builds both the selected value and each
 * option.
 */
@Composable
private fun LlmProviderChoice?.asTaskOption(): DropdownOption<LlmProviderChoice?> =
    DropdownOption(
        value = this,
        label = this?.displayName ?: stringResource(Res.string.llm_task_follow),
        description = "",
    )
