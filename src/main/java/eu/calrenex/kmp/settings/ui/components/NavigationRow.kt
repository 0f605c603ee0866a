/*
 * Builds a tappable settings row in Compose: a leading icon, a stacked title and subtitle, and a
 * fixed trailing icon, all sized and coloured from the Arty theme.
 */
package eu.calrenex.kmp.settings.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import eu.calrenex.kmp.design.components.settings.ROW_ICON_SIZE
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Settings row variant for drill-down navigation — leading icon + title/subtitle +
 * trailing chevron. Tapping anywhere on the row fires [onClick].
 */
@Composable
fun NavigationRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The caller's modifier comes first, and clip comes before
    // clickable so the press ripple stays inside the small card shape. Padding comes after
    // clickable, so the padded area is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardSmall)
            .clickable(onClick = onClick)
            .padding(
                horizontal = ArtyTheme.spacing.space16,
                vertical = ArtyTheme.spacing.space14,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
    ) {
        // The content description is null, so screen readers rely on the title and subtitle text.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier.size(ROW_ICON_SIZE),
            tint = ArtyColors.mutedText2,
        )
        // The column takes weight 1f, so it gets all width left after both fixed-size icons and
        // the spacing, which keeps the trailing icon at the row's end edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(title, color = ArtyColors.inkText, style = ArtyTheme.typography.body)
            Text(subtitle, color = ArtyColors.mutedText2, style = ArtyTheme.typography.caption)
        }
        // The trailing icon is always the same for every row and uses a different muted tint from
        // the leading icon.
        Icon(
            ArtyIcons.openDetail,
            contentDescription = null,
            modifier = Modifier.size(ROW_ICON_SIZE),
            tint = ArtyColors.mutedText1,
        )
    }
}
