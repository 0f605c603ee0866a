package eu.calrenex.kmp.design.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * A settings row that combines a [label] with a [Dropdown].
 *
 * Title and dropdown sit in a flow row, spread apart and vertically centred;
 * the selected option's description, when non-blank, is rendered below them
 * in the caption style with muted-text2 colour.
 *
 * @param T the option value type. See [Dropdown].
 * @param label row heading. `SettingRow` does not own translation.
 * @param selected currently-selected option. Drives the dropdown trigger and
 *   the row description (when non-blank).
 * @param options full option list passed to [Dropdown].
 * @param onSelect invoked when the user picks an option.
 * @param modifier applied to the outer column.
 */
@Composable
fun <T> SettingRow(
    label: String,
    selected: DropdownOption<T>,
    options: List<DropdownOption<T>>,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding follows fillMaxWidth, so it insets content inside the full width rather than
    // shrinking the row's outer size.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // FlowRow lets the dropdown wrap below the title when both do not fit in one line;
        // SpaceBetween pushes them to opposite edges otherwise.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                style = ArtyTheme.typography.body,
                fontWeight = FontWeight.SemiBold,
                color = ArtyColors.inkText,
            )
            // The dropdown receives the same selected option whose description is shown below, so
            // both stay in sync from one argument.
            Dropdown(selected = selected, options = options, onSelect = onSelect)
        }
        // Blank descriptions, including the default empty string, add no text and no top padding,
        // so rows without captions stay compact.
        if (selected.description.isNotBlank()) {
            Text(
                text = selected.description,
                modifier = Modifier.padding(top = ArtyTheme.spacing.space8),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText2,
            )
        }
    }
}
