/*
 * Shows the library's modal dialogs. Each nullable pending field in the UI state shows its dialog
 * while it is non-null. The folder-naming prompt follows a flag owned by the caller rather than
 * the state. Confirm and dismiss clicks are forwarded to LibraryActions, or to onDismissNaming for
 * the prompt. Nothing here stops two dialogs from being composed at the same time.
 */
package eu.calrenex.kmp.listening.ui.library.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.components.organisms.ArtyConfirmDialog
import eu.calrenex.kmp.design.components.organisms.ArtyPromptDialog
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_create
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_delete_confirm
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_delete_message
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_delete_title
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_new
import eu.calrenex.kmp.listening.ui.generated.resources.listening_folder_new_placeholder
import eu.calrenex.kmp.listening.ui.generated.resources.listening_remove_confirm
import eu.calrenex.kmp.listening.ui.generated.resources.listening_remove_title
import eu.calrenex.kmp.listening.ui.library.LibraryActions
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryUiState
import org.jetbrains.compose.resources.stringResource

/**
 * Remove-confirmation, delete-folder-confirmation, create-folder naming prompt and the folder picker
 * for filing a video.
 */
@Composable
internal fun LibraryDialogs(
    state: ListeningLibraryUiState,
    actions: LibraryActions,
    namingFolder: Boolean,
    onDismissNaming: () -> Unit,
) {
    // The dialog stays up for as long as pendingRemoval is non-null. This code only forwards to
    // onConfirmRemoval or onDismissRemoval. The message puts the video title in as a literal
    // string instead of a resource.
    state.pendingRemoval?.let { video ->
        ArtyConfirmDialog(
            title = stringResource(Res.string.listening_remove_title),
            message = "\"${video.title}\" will be taken out of your library. It stays on YouTube — you would just have to search for it again.",
            confirmLabel = stringResource(Res.string.listening_remove_confirm),
            onConfirm = actions.onConfirmRemoval,
            onDismiss = actions.onDismissRemoval,
        )
    }

    // Works the same way as the removal dialog. The folder's name is formatted into the title
    // resource.
    state.pendingFolderDeletion?.let { folder ->
        ArtyConfirmDialog(
            title = stringResource(Res.string.listening_folder_delete_title, folder.name),
            message = stringResource(Res.string.listening_folder_delete_message),
            confirmLabel = stringResource(Res.string.listening_folder_delete_confirm),
            onConfirm = actions.onConfirmFolderDeletion,
            onDismiss = actions.onDismissFolderDeletion,
        )
    }

    // namingFolder lives outside the UI state, so closing the prompt goes through the caller's
    // onDismissNaming.
    if (namingFolder) {
        // On confirm, the entered name is passed to onAddFolder first and then the prompt is
        // closed. No check is made here, so an empty or duplicate name is passed on unchanged.
        ArtyPromptDialog(
            title = stringResource(Res.string.listening_folder_new),
            placeholder = stringResource(Res.string.listening_folder_new_placeholder),
            confirmLabel = stringResource(Res.string.listening_folder_create),
            onConfirm = { name ->
                actions.onAddFolder(name)
                onDismissNaming()
            },
            onDismiss = onDismissNaming,
        )
    }

    // Filing a video into a folder.
    state.filing?.let { filing ->
        FolderPickerDialog(
            video = filing,
            folders = state.folders,
            onPick = actions.onFileInto,
            onDismiss = actions.onDismissFiling,
        )
    }
}
