/*
 * Shows caller content in a modal card: a Dialog window, a full-size centered Box, and a
 * width-capped rounded Surface. The Surface holds a padded Column that stacks the title above
 * content() with space16 gaps. onDismiss becomes the dialog's dismiss request, so closing is left
 * to the caller's state.
 */
package eu.calrenex.kmp.design.components.organisms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

private val DIALOG_CARD_WIDTH = 420.dp

private val DIALOG_CARD_PADDING = 28.dp

/**
 * A centered dialog card with a [title] over the caller's [content]. A back press or a tap
 * outside calls [onDismiss]; the caller stops showing the dialog.
 */
@Composable
fun ArtyDialogCard(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Turning off the platform default width lets the dialog span the screen. The Box can then
    // center the card, and DIALOG_CARD_WIDTH limits its width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The cap is a maximum, so on a narrow screen the card shrinks below 420 dp.
            Surface(
                modifier = modifier.widthIn(max = DIALOG_CARD_WIDTH),
                shape = ArtyTheme.shapes.cardLarge,
                color = ArtyColors.paperBackground,
            ) {
                Column(
                    modifier = Modifier.padding(DIALOG_CARD_PADDING),
                    verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
                ) {
                    Text(
                        text = title,
                        style = ArtyTheme.typography.cardTitle,
                        color = ArtyColors.inkText,
                    )
                    // content runs in ColumnScope, so it can use weight and alignment modifiers,
                    // and each child it emits gets the same spacing as the title.
                    content()
                }
            }
        }
    }
}
