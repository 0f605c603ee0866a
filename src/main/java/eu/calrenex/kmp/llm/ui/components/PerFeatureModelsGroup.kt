/*
 * Puts one switch row in a titled settings group and keeps no state of its own. It shows enabled
 * and passes each toggle straight to onToggle for the caller to store.
 */
package eu.calrenex.kmp.llm.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SwitchRow
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_per_feature_description
import eu.calrenex.kmp.llm.ui.generated.resources.llm_per_feature_group
import eu.calrenex.kmp.llm.ui.generated.resources.llm_per_feature_title
import org.jetbrains.compose.resources.stringResource

/** The switch that gives each feature its own provider and model ([TaskModelGroup]). */
@Composable
fun PerFeatureModelsGroup(
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    SettingsGroup(stringResource(Res.string.llm_per_feature_group), modifier) {
        // The checked value comes only from enabled, so the caller decides what the switch shows
        // after onToggle runs.
        SwitchRow(
            title = stringResource(Res.string.llm_per_feature_title),
            description = stringResource(Res.string.llm_per_feature_description),
            checked = enabled,
            onCheckedChange = onToggle,
        )
    }
}
