package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.composables.icons.lucide.Bell
import com.composables.icons.lucide.Compass
import com.composables.icons.lucide.Lucide
import eu.calrenex.kmp.design.components.atoms.ArtyNotificationDot
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Sidebar nav row. Selected state fills the pill with [ArtyColors.goldAccent]
 * and flips icon + text to ink; otherwise the icon and text render in muted-5.
 *
 * @param showLabel when `false` the row collapses to icon-only centered
 * alignment and - when [badge] is set - only the notification dot remains
 * visible. Also surfaces [label] as the accessibility `contentDescription`
 * so screen-reader users still know what each icon means when the visible
 * label is gone.
 *
 * @param badge when `true` renders a small dot at the icon's top-end
 * (gold when selected, ink otherwise).
 *
 * @param modifier applied to the clickable row so callers can set padding
 * or alignment on it.
 */
@Composable
fun NavItem(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showLabel: Boolean = true,
    badge: Boolean = false,
) {
    // Modifier order matters here. The caller's modifier comes first so its padding sits outside
    // the pill. Clip comes before background so the gold fill takes the navItem shape, and before
    // clickable so the ripple stays inside it. Padding comes after clickable so the whole pill,
    // padding included, is the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.navItem)
            .background(if (selected) ArtyColors.goldAccent else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(
                horizontal = ArtyTheme.spacing.space14,
                vertical = ArtyTheme.spacing.space8 + ArtyTheme.spacing.space4,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (showLabel) Arrangement.Start else Arrangement.Center,
    ) {
        NavItemIcon(icon = icon, label = label, selected = selected, showLabel = showLabel, badge = badge)
        // In collapsed mode no label is composed, so the icon is the only child and
        // Arrangement.Center centers it.
        if (showLabel) NavItemLabel(label = label, selected = selected)
    }
}

@Composable
private fun NavItemIcon(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    showLabel: Boolean,
    badge: Boolean,
) {
    Box {
        // When the label is shown, the Text already gives the name, so the icon stays silent to
        // avoid announcing it twice. When collapsed, the label is the only accessible name.
        Icon(
            imageVector = icon,
            contentDescription = if (showLabel) null else label,
            tint = navItemContentColor(selected),
        )
        if (badge) {
            // The dot is drawn after the icon so it paints on top, and it is aligned within a Box
            // sized by the icon, not by the row.
            ArtyNotificationDot(
                ring = if (selected) ArtyColors.goldAccent else ArtyColors.inkSurface,
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
}

@Composable
private fun NavItemLabel(label: String, selected: Boolean) {
    // The label is kept to one unwrapped line so the row height never changes. If the row is too
    // narrow, the text is cut off at the edge with no ellipsis.
    Text(
        label,
        style = ArtyTheme.typography.body,
        color = navItemContentColor(selected),
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        maxLines = 1,
        overflow = TextOverflow.Clip,
        softWrap = false,
        modifier = Modifier.padding(start = ArtyTheme.spacing.space12),
    )
}

/**
 * The icon and label share this color so they always switch together on selection.
 */
@Composable
private fun navItemContentColor(selected: Boolean): Color =
    if (selected) ArtyColors.inkSurface else ArtyColors.mutedText5

@Preview
@Composable
private fun NavItemPreview() {
    ArtyTheme {
        NavItem(
            icon = Lucide.Compass,
            label = "Explore",
            selected = true,
            onClick = {},
            modifier = Modifier.padding(ArtyTheme.spacing.space12).width(220.dp),
        )
    }
}

@Preview
@Composable
private fun NavItemCollapsedPreview() {
    ArtyTheme {
        // Three states side-by-side so folks can see collapsed-unselected,
        // collapsed-selected, and collapsed-with-badge in one frame.
        Row(
            modifier = Modifier.padding(ArtyTheme.spacing.space12),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            NavItem(Lucide.Compass, "Explore", selected = false, onClick = {}, showLabel = false)
            NavItem(Lucide.Compass, "Explore", selected = true, onClick = {}, showLabel = false)
            NavItem(Lucide.Bell, "Inbox", selected = false, onClick = {}, showLabel = false, badge = true)
        }
    }
}

@Preview
@Composable
private fun NavItemBadgedPreview() {
    ArtyTheme {
        Column(
            modifier = Modifier.padding(ArtyTheme.spacing.space12).width(220.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            NavItem(
                icon = Lucide.Bell,
                label = "Notifications",
                selected = false,
                onClick = {},
                badge = true,
            )
            NavItem(
                icon = Lucide.Bell,
                label = "Notifications",
                selected = true,
                onClick = {},
                badge = true,
            )
        }
    }
}
