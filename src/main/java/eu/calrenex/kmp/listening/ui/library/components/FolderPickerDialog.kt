/*
 * Shows a dialog for choosing which folder a video belongs to, or no folder at all.
 * FolderPickerDialog emits one FolderPickerRow per folder in list order and then a final no-folder
 * row, and reports a tap through onPick as the folder id or null. The highlighted row is worked
 * out from video.folderId on each composition, so the dialog holds no state of its own. onPick
 * does not close the dialog; the caller applies the move and decides when to dismiss.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import org.jetbrains.compose.resources.stringResource

import eu.calrenex.kmp.design.components.organisms.ArtyDialogCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.library.VideoFolder
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_none
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_picker_empty

/**
 * Radio-list picker for moving [video] into a folder — every user folder plus a
 * "None" row (top-level).
 */
@Composable
fun FolderPickerDialog(
    video: Video,
    folders: List<VideoFolder>,
    onPick: (folderId: String?) -> Unit,
    onDismiss: () -> Unit,
) {
    // The title is built by string interpolation around video.title rather than taken from a
    // string resource.
    ArtyDialogCard(
        title = "Put \"${video.title}\" in…",
        onDismiss = onDismiss,
    ) {
        // The empty-list message only adds text; the no-folder row below is still shown, so the
        // user can always move the video to the top level.
        if (folders.isEmpty()) {
            Text(
                stringResource(Res.string.listening_folder_picker_empty),
                color = ArtyColors.mutedText1,
                style = ArtyTheme.typography.body,
            )
        }
        // A row is highlighted when its id equals video.folderId. If folderId names a folder
        // missing from this list, no folder row is highlighted, and neither is the no-folder row,
        // because folderId is not null.
        folders.forEach { folder ->
            FolderPickerRow(
                label = folder.name,
                icon = ArtyIcons.folder,
                selected = folder.id == video.folderId,
                onClick = { onPick(folder.id) },
            )
        }
        // "None" = move top-level (no folder).
        FolderPickerRow(
            label = stringResource(Res.string.listening_folder_none),
            icon = ArtyIcons.library,
            selected = video.folderId == null,
            onClick = { onPick(null) },
        )
    }
}

/**
 * Renders one tappable row whose background, icon tint and text colour switch on selected.
 * Selected rows use warmTintGold and goldTextDeep, and other rows use cardSurface and muted
 * colours.
 */
@Composable
private fun FolderPickerRow(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable so the touch ripple stays inside the same cardSmall shape as
    // the background.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardSmall)
            .clickable(onClick = onClick),
        shape = ArtyTheme.shapes.cardSmall,
        color = if (selected) ArtyColors.warmTintGold else ArtyColors.cardSurface,
    ) {
        Row(
            modifier = Modifier.padding(ArtyTheme.spacing.space12),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(FOLDER_CHIP_ICON_SIZE),
                tint = if (selected) ArtyColors.goldTextDeep else ArtyColors.mutedText1,
            )
            // weight(1f) makes the label take up the remaining width, which pushes the selected
            // check icon to the end of the row.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (selected) ArtyColors.goldTextDeep else ArtyColors.mutedText3,
                style = ArtyTheme.typography.body,
            )
            // The trailing check icon appears only on the selected row, alongside the colour
            // change.
            if (selected) {
                Icon(
                    imageVector = ArtyIcons.selected,
                    contentDescription = null,
                    modifier = Modifier.size(FOLDER_CHIP_ICON_SIZE),
                    tint = ArtyColors.goldTextDeep,
                )
            }
        }
    }
}
