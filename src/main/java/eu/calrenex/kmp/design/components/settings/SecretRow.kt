/*
 * Renders a settings row for editing a secret value: a bold title above a single-line outlined
 * text field that masks its text until the user chooses to show it. The caller owns the text,
 * passing it in as value and receiving every edit through onValueChange. The masked or visible
 * flag is local state kept across recompositions. The trailing area holds an optional clear button
 * and a visibility toggle, whose icon and spoken label follow that same flag.
 */
package eu.calrenex.kmp.design.components.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_clear_key
import eu.calrenex.kmp.design.components.generated.resources.arty_hide_key
import eu.calrenex.kmp.design.components.generated.resources.arty_show_key
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/**
 * The field always shows exactly value, so if the caller does not write the new string back in
 * onValueChange, typing has no visible effect. onClear defaults to null, which hides the clear
 * button.
 */
@Composable
fun SecretRow(
    title: String,
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClear: (() -> Unit)? = null,
) {
    // Starts as false, so a newly composed row is masked; remember keeps the choice across
    // recompositions, but it resets to masked if the row leaves composition and returns.
    var revealed by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = ArtyTheme.spacing.space16,
                vertical = ArtyTheme.spacing.space14,
            ),
    ) {
        Text(
            text = title,
            color = ArtyColors.inkText,
            style = ArtyTheme.typography.body,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space8))
        // PasswordVisualTransformation changes only what is drawn; onValueChange still receives
        // the real characters, and the caller's value is never altered by masking.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            textStyle = ArtyTheme.typography.body,
            visualTransformation = if (revealed) VisualTransformation.None else PasswordVisualTransformation(),
            shape = ArtyTheme.shapes.cardSmall,
            placeholder = {
                Text(
                    text = placeholder,
                    color = ArtyColors.mutedText1,
                    style = ArtyTheme.typography.caption,
                )
            },
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The clear button only appears when a handler is given and there is something to clear
                    if (onClear != null && value.isNotEmpty()) {
                        // The row does not empty value itself; the caller's onClear must reset it,
                        // after which value is empty and this button disappears on the next
                        // composition.
                        IconButton(onClick = onClear) {
                            Icon(
                                imageVector = ArtyIcons.delete,
                                contentDescription = stringResource(Res.string.arty_clear_key),
                                modifier = Modifier.size(ROW_ICON_SIZE),
                                tint = ArtyColors.mutedText2,
                            )
                        }
                    }
                    // Flipping the flag recomposes both the field's transformation and this icon:
                    // starting masked, one tap shows the plain text with the hide icon and hide
                    // label, and a second tap masks it again.
                    IconButton(onClick = { revealed = !revealed }) {
                        Icon(
                            imageVector = if (revealed) ArtyIcons.hide else ArtyIcons.reveal,
                            contentDescription = stringResource(
                                if (revealed) Res.string.arty_hide_key else Res.string.arty_show_key,
                            ),
                            modifier = Modifier.size(ROW_ICON_SIZE),
                            tint = ArtyColors.mutedText2,
                        )
                    }
                }
            },
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ArtyColors.goldAccent,
                unfocusedBorderColor = ArtyColors.hairlineBorder,
            ),
        )
    }
}
