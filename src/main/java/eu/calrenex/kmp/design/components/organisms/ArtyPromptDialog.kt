/*
 * Shows a modal prompt that collects one line of text and passes it to the caller.
 * ArtyPromptDialog keeps the typed text in local state, seeded from initialValue. The search field
 * edits or clears that text, and both submitting from the field and pressing the confirm button
 * send it to onConfirm. Back or outside dismissal and the cancel button both call onDismiss. The
 * dialog holds no visibility state, so the caller must stop composing it to close it.
 */
package eu.calrenex.kmp.design.components.organisms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtySearchField
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_cancel
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Upper bound only: on a narrower window the surface shrinks below this.
 */
private val PROMPT_DIALOG_WIDTH = 420.dp

private val PROMPT_DIALOG_PADDING = 28.dp

/**
 * A centered prompt dialog that asks the user to type a single value in an
 * [eu.calrenex.kmp.design.components.atoms.ArtySearchField] before confirming
 * an action. Confirming is only possible while the text is not blank.
 */
@Composable
fun ArtyPromptDialog(
    title: String,
    placeholder: String,
    confirmLabel: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    initialValue: String = "",
) {
    // remember has no key, so a new initialValue is ignored while the dialog stays composed. The
    // text resets only when the dialog leaves composition and enters it again.
    var text by remember { mutableStateOf(initialValue) }
    // Turning off the platform default width lets the Surface's widthIn cap decide the width
    // instead of the platform's dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The Box fills the dialog window so that Alignment.Center can center the width-capped
        // surface.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The caller's modifier comes first, so the 420.dp cap is added after anything the
            // caller set.
            Surface(
                modifier = modifier.widthIn(max = PROMPT_DIALOG_WIDTH),
                shape = ArtyTheme.shapes.cardLarge,
                color = ArtyColors.paperBackground,
            ) {
                Column(
                    modifier = Modifier.padding(PROMPT_DIALOG_PADDING),
                    verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
                ) {
                    Text(
                        text = title,
                        style = ArtyTheme.typography.cardTitle,
                        color = ArtyColors.inkText,
                    )
                    // Submitting repeats the blank check that the confirm button enforces through
                    // enabled. The text is passed untrimmed, so " a " arrives as " a ".
                    ArtySearchField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = placeholder,
                        onClear = { text = "" },
                        onSubmit = { if (text.isNotBlank()) onConfirm(text) },
                    )
                    // spacedBy with Alignment.End packs the buttons to the right edge with space12
                    // between them, cancel first.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(
                            ArtyTheme.spacing.space12,
                            Alignment.End,
                        ),
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        ArtyButton(
                            text = stringResource(Res.string.arty_cancel),
                            onClick = onDismiss,
                            primary = false,
                        )
                        ArtyButton(
                            text = confirmLabel,
                            onClick = { onConfirm(text) },
                            enabled = text.isNotBlank(),
                        )
                    }
                }
            }
        }
    }
}
