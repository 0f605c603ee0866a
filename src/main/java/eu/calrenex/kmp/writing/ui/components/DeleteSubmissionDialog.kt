/*
 * Shows a confirmation dialog for deleting the submission of one topic, built on ArtyConfirmDialog
 * with localized title, message and button labels. The dialog keeps no state; it hands the
 * caller's onConfirm and onDismiss straight through, so the caller decides when it is shown and
 * what either choice does.
 */
package eu.calrenex.kmp.writing.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.organisms.ArtyConfirmDialog
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_delete_confirm
import eu.calrenex.kmp.writing.ui.generated.resources.writing_delete_dismiss
import eu.calrenex.kmp.writing.ui.generated.resources.writing_delete_message
import eu.calrenex.kmp.writing.ui.generated.resources.writing_delete_title
import org.jetbrains.compose.resources.stringResource

/** Confirmation dialog asking whether to delete the submission for [topicTitle]. */
@Composable
fun DeleteSubmissionDialog(
    topicTitle: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The topic title fills the format argument of the message resource, so the prompt names the
    // topic being deleted.
    ArtyConfirmDialog(
        title = stringResource(Res.string.writing_delete_title),
        message = stringResource(Res.string.writing_delete_message, topicTitle),
        confirmLabel = stringResource(Res.string.writing_delete_confirm),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        dismissLabel = stringResource(Res.string.writing_delete_dismiss),
    )
}

/**
 * Renders the dialog on a desktop-sized canvas for a layout check.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DeleteSubmissionDialogPreview() {
    // The theme wrapper lets the preview draw with the theme's styling.
    ArtyTheme {
        // The callbacks do nothing, and the sample title only fills in the message text.
        DeleteSubmissionDialog(
            topicTitle = "Describe a memorable holiday",
            onConfirm = {},
            onDismiss = {},
        )
    }
}
