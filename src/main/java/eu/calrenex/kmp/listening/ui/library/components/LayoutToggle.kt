/*
 * Renders a square tappable tile that flips the library between list and grid layouts. It keeps no
 * state of its own: the caller passes the current layout, the tile works out the opposite value
 * and hands it to onSetLayout on tap, so the tile only changes once the caller feeds the new
 * layout back in. The icon and the spoken description come from the same LIST check, so they
 * always name the same target.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_show_as_grid
import eu.calrenex.kmp.listening.ui.generated.resources.listening_show_as_list
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout

import org.jetbrains.compose.resources.stringResource

/**
 * Single toggle button that switches between [LibraryLayout.LIST] and
 * [LibraryLayout.GRID]. In `LIST` shows a grid icon (suggesting "go to grid"); in `GRID`
 * shows a list icon — the icon represents what you tap to change to.
 */
@Composable
fun LayoutToggle(
    layout: LibraryLayout,
    onSetLayout: (LibraryLayout) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any value that is not LIST maps to LIST, so LIST goes to GRID and GRID goes to LIST.
    val next = if (layout == LibraryLayout.LIST) LibraryLayout.GRID else LibraryLayout.LIST
    val icon =
        if (layout == LibraryLayout.LIST) ArtyIcons.viewGrid else ArtyIcons.viewList
    // Read by screen readers; in LIST it announces the grid action, matching the grid icon.
    val description =
        if (layout == LibraryLayout.LIST) {
            stringResource(Res.string.listening_show_as_grid)
        } else {
            stringResource(Res.string.listening_show_as_list)
        }
    // Clipping before clickable keeps the tap ripple inside the same rounded shape the Surface
    // draws.
    Surface(
        modifier = modifier
            .size(LAYOUT_TARGET_SIZE)
            .clip(ArtyTheme.shapes.cardSmall)
            .clickable { onSetLayout(next) },
        shape = ArtyTheme.shapes.cardSmall,
        color = ArtyColors.cardSurface,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // A 20dp icon centred in the 40dp tile leaves 10dp on each side.
            Icon(
                imageVector = icon,
                contentDescription = description,
                modifier = Modifier.size(LAYOUT_ICON_SIZE),
                tint = ArtyColors.mutedText1,
            )
        }
    }
}

private val LAYOUT_ICON_SIZE = 20.dp
private val LAYOUT_TARGET_SIZE = 40.dp

/**
 * The two previews render each state so both icons and labels can be checked.
 */
@Preview(widthDp = 480)
@Composable
private fun LayoutToggleListPreview() {
    ArtyTheme {
        LayoutToggle(
            layout = LibraryLayout.LIST,
            onSetLayout = {},
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun LayoutToggleGridPreview() {
    ArtyTheme {
        LayoutToggle(
            layout = LibraryLayout.GRID,
            onSetLayout = {},
        )
    }
}
