package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Unselected chip with a count and icon; onDelete is left at its default here.
 */
@Preview(name = "Folder chip")
@Composable
private fun FolderChipUnselected() {
    ArtyTheme {
        FolderChip(
            label = "Grammar",
            selected = false,
            onClick = {},
            count = 7,
            icon = ArtyIcons.folder,
        )
    }
}

/**
 * Only reached by the preview tool, so the unused-member warning is silenced.
 */
@Suppress("UnusedPrivateMember")
@Preview(name = "Folder chip (selected)")
@Composable
private fun FolderChipSelected() {
    ArtyTheme {
        // Same chip as the unselected preview, but selected and with a delete handler, so both
        // states can be compared.
        FolderChip(
            label = "Grammar",
            selected = true,
            onClick = {},
            count = 7,
            icon = ArtyIcons.folder,
            onDelete = {},
        )
    }
}
