package eu.calrenex.kmp.design.components.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight

import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_change_setting
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

import org.jetbrains.compose.resources.stringResource

/**
 * Generic dropdown: a pill trigger showing the [selected] option's label
 * plus an expand-down caret (`ArtyIcons.moveDown`), and a popup menu listing
 * every [options] entry.
 *
 * The currently-selected option is shown in the gold accent; the rest of
 * the menu uses the default ink color. Selecting an option fires [onSelect]
 * with its [DropdownOption.value] and closes the menu.
 */
@Composable
fun <T> Dropdown(
    selected: DropdownOption<T>,
    options: List<DropdownOption<T>>,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Open state lives only in this composable; a new selected value does not close or reopen the
    // menu, only a click or a dismiss does.
    var expanded by remember { mutableStateOf(false) }
    // Starts at the minimum width so the menu has a usable width before the first measurement;
    // onSizeChanged then replaces it with the pill's measured width.
    var anchorWidth by remember { mutableStateOf(DROPDOWN_MIN_WIDTH) }
    // Read once here because onSizeChanged reports pixels, and the menu width needs dp, e.g. 240
    // px at density 2.0 gives 120 dp.
    val density = LocalDensity.current

    // The Box anchors the popup, so the menu is positioned relative to the pill rather than to the
    // parent layout.
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .widthIn(min = DROPDOWN_MIN_WIDTH)
                .onSizeChanged { size -> anchorWidth = with(density) { size.width.toDp() } }
                .clip(ArtyTheme.shapes.pill)
                .background(ArtyColors.segmentedTrack)
                .clickable { expanded = true }
                .padding(horizontal = DROPDOWN_CONTENT_INSET, vertical = ArtyTheme.spacing.space8),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        ) {
            // The label takes the space the caret leaves over and stays on
            // a single line.
            Text(
                text = selected.label,
                modifier = Modifier.weight(1f),
                style = ArtyTheme.typography.body,
                color = ArtyColors.inkText,
                maxLines = 1,
            )
            // The caret carries the accessible description because the label reads only the
            // current value, not that it can be changed.
            Icon(
                imageVector = ArtyIcons.moveDown,
                contentDescription = stringResource(Res.string.arty_change_setting),
                modifier = Modifier.size(ROW_ICON_SIZE),
                tint = ArtyColors.mutedText3,
            )
        }
        // Dismissing by tapping outside or pressing back only closes the menu and never calls
        // onSelect.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            // Match the trigger's own width so the menu visually hangs off
            // the pill instead of floating independently.
            modifier = Modifier.width(anchorWidth),
            containerColor = ArtyColors.cardSurface,
        ) {
            // Highlighting compares each option to selected with ==, so for a data class every
            // entry equal to selected is highlighted, and for a plain class only the same instance
            // is; an empty options list opens an empty menu.
            options.forEach { option ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option.label,
                            style = ArtyTheme.typography.body,
                            color = if (option == selected) ArtyColors.goldTextDeep else ArtyColors.inkText,
                            fontWeight = if (option == selected) FontWeight.SemiBold else FontWeight.Normal,
                        )
                    },
                    onClick = {
                        expanded = false
                        onSelect(option.value)
                    },
                )
            }
        }
    }
}
