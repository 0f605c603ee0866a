/*
 * Draws a pill-shaped filter chip with a label, an optional item count, an optional leading icon
 * and an optional trailing delete icon. The `selected` flag switches the surface colour and the
 * text and icon tint together. Taps on the chip go to onClick, while the delete icon has its own
 * handler. The two previews show the unselected and selected states.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_delete
import org.jetbrains.compose.resources.stringResource

@Composable
fun FolderChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    count: Int? = null,
    icon: ImageVector? = null,
    onDelete: (() -> Unit)? = null,
) {
    // Clipping before `clickable` keeps the press ripple inside the pill outline instead of a
    // rectangle.
    Surface(
        modifier = modifier
            .clip(ArtyTheme.shapes.pill)
            .clickable(onClick = onClick),
        shape = ArtyTheme.shapes.pill,
        color = if (selected) ArtyColors.warmTintGold else ArtyColors.cardSurface,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = ArtyTheme.spacing.space12, vertical = ArtyTheme.spacing.space8),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                // The null content description marks the icon as decorative, so screen readers
                // skip it and read only the text.
                Icon(
                    icon,
                    null,
                    Modifier.size(FOLDER_CHIP_ICON_SIZE),
                    if (selected) ArtyColors.goldTextDeep else ArtyColors.mutedText1,
                )
            }
            // A count is joined with a middle dot: label "All episodes" with count 94 shows "All
            // episodes · 94". A null count shows the label alone, and 0 shows "· 0".
            Text(
                text = if (count == null) label else "$label · $count",
                style = ArtyTheme.typography.caption,
                color = if (selected) ArtyColors.goldTextDeep else ArtyColors.mutedText3,
            )
            if (onDelete != null) {
                // This icon's own `clickable` sits inside the chip's, so a tap on it runs onDelete
                // rather than onClick. Its description includes the label so screen readers say
                // which folder it removes.
                Icon(
                    ArtyIcons.remove,
                    contentDescription = stringResource(Res.string.listening_folder_delete, label),
                    modifier = Modifier
                        .size(FOLDER_CHIP_ICON_SIZE)
                        .clip(ArtyTheme.shapes.pill)
                        .clickable(onClick = onDelete),
                    tint = ArtyColors.mutedText2,
                )
            }
        }
    }
}

/**
 * The leading icon and the delete icon share this size.
 */
val FOLDER_CHIP_ICON_SIZE = 14.dp

@Preview(widthDp = 480)
@Composable
private fun FolderChipPreview() = ArtyTheme {
    FolderChip(label = "All episodes", selected = false, onClick = {}, count = 94)
}

@Preview(widthDp = 480)
@Composable
private fun FolderChipSelectedPreview() = ArtyTheme {
    // This label already contains the " · " separator, so the preview shows two dots once the
    // count is added.
    FolderChip(label = "Episode · Apr 25, 2026", selected = true, onClick = {}, count = 22)
}
