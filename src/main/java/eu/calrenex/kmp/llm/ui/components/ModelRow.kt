package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.settings.DropdownOption
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.providers.LlmModelInfo
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.models
import eu.calrenex.kmp.llm.providers.modelOrDefault
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_model
import org.jetbrains.compose.resources.stringResource

/**
 * The model picker for one [LlmProvider]. The row is fed the vendor plus its current
 * [selectedId]; unknown ids fall back to the vendor's default model. The options are the
 * catalog models for the vendor, or, for [LlmProvider.LOCAL] with a non-null
 * [readyLocalModelIds], only the catalog models whose ids are in that set.
 */
@Composable
fun ModelRow(
    vendor: LlmProvider,
    selectedId: String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
    /**
     * When non-null and [vendor] is [LlmProvider.LOCAL], only offer the local catalog models
     * whose ids are in this set. When null, all local models are offered.
     */
    readyLocalModelIds: Set<String>? = null,
) {
    val models =
        if (vendor == LlmProvider.LOCAL && readyLocalModelIds != null) {
            // An empty ready set leaves the dropdown with no options; the row still renders with
            // the fallback selection.
            vendor.models.filter { it.id in readyLocalModelIds }
        } else {
            vendor.models
        }
    // The current value comes from the full catalog, not the filtered list, so a selected local
    // model that is not ready still shows as current even though it is missing from the options.
    val selected = modelOrDefault(vendor, selectedId)
    Column(modifier = modifier.fillMaxWidth()) {
        // onSelect is passed through unchanged and receives the model id, because each option is
        // keyed by id.
        SettingRow(
            label = stringResource(Res.string.llm_model),
            selected = selected.asOption(),
            options = models.map { it.asOption() },
            onSelect = onSelect,
        )
        // The ratings note follows the resolved model, so an unknown selectedId shows the default
        // model's ratings rather than nothing.
        ModelRatingsNote(selected.id, selected.ratings, Modifier.padding(horizontal = ArtyTheme.spacing.space16))
    }
}

/** Dropdown entry keyed by the model id, labelled with its name and no description. */
private fun LlmModelInfo.asOption(): DropdownOption<String> = DropdownOption(id, name, "")
