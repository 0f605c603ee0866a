/*
 * Settings toggle for German Wiktionary word details, shown as a switch whose title is the
 * source's displayName and whose subtitle is its composed description.
 */
package eu.calrenex.kmp.dictionary.ui.settings.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.settings.SwitchRow
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.ui.settings.description

@Composable
fun WordDetailsRow(
    enabled: Boolean,
    onChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller owns the state: checked mirrors enabled and each toggle goes straight to
    // onChange, so the switch only moves once the caller passes a new enabled.
    SwitchRow(
        title = DictionarySource.GERMAN_WIKTIONARY.displayName,
        description = DictionarySource.GERMAN_WIKTIONARY.description(),
        checked = enabled,
        onCheckedChange = onChange,
        modifier = modifier,
    )
}
